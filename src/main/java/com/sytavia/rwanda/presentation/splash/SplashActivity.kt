package com.sytavia.rwanda.presentation.splash

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.sytavia.rwanda.presentation.auth.LoginActivity
import com.sytavia.rwanda.presentation.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import preferences.PreferencesManager
import viewbinding.ActivitySplashMultiDelegateBinding
import javax.inject.Inject

/**
 * A plain activity serves as the launch screen, so the lint check for custom splash screens is
 * silenced.
 */
@SuppressLint("CustomSplashScreen")
@AndroidEntryPoint
class SplashActivity : AppCompatActivity() {

    @Inject lateinit var preferencesManager: PreferencesManager

    private lateinit var binding: ActivitySplashMultiDelegateBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashMultiDelegateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Start the splash animation
        binding.animImageView.playAnimation()

        // Navigate after 2.8 seconds
        Handler(Looper.getMainLooper()).postDelayed({
            // Login state is read when the delay ends, not when the screen opens.
            val target = if (preferencesManager.isLoggedIn())
                MainActivity::class.java
            else
                LoginActivity::class.java

            startActivity(Intent(this, target).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            })
            // Finishing removes the splash so Back from the next screen does not return to it.
            finish()
        }, 2800)
    }
}
