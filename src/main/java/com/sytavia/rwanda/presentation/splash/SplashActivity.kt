package com.sytavia.rwanda.presentation.splash

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import app.base.BaseActivity
import app.util.tasks.DispatchRunnable
import dagger.hilt.android.AndroidEntryPoint
import preferences.PreferencesManager
import viewbinding.ActivitySplashBinding
import javax.inject.Inject

/**
 * A plain activity serves as the launch screen, so the lint check for custom splash screens is
 * silenced.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : BaseActivity() {

    @Inject lateinit var preferencesManager: PreferencesManager

    private lateinit var binding: ActivitySplashBinding
    private val handler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Start the splash animation
        binding.animImageView.playAnimation()

        // Navigate after 2.8 seconds
        // The onboarding flag is read when the delay ends, not when the screen opens.
        handler.postDelayed(DispatchRunnable(SPLASH_ROUTE, this), 2800)
    }

    // A splash left or recreated during the delay drops its pending route.
    override fun onDestroy() {
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    companion object {
        /** The DispatchRunnable kind that routes on from the splash screen. */
        const val SPLASH_ROUTE = 15
    }
}
