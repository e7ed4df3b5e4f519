/*
 * Leaves the splash screen for onboarding or profile selection, chosen by a saved flag.
 */
package app.util.tasks

import android.content.Intent
import com.sytavia.rwanda.R
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.splash.SplashActivity

/**
 * Runs one of several posted tasks, selected by [kind], against [target].
 */
class DispatchRunnable(val kind: Int, val target: Any) : Runnable {
    /**
     * The app posts only the splash route (SplashActivity.SPLASH_ROUTE).
     */
    override fun run() {
        // The when has only an else branch, so every kind takes this path and target must be a
        // SplashActivity.
        when (kind) {
            else -> {
                val activity = target as SplashActivity
                // The flag defaults to false, so a first launch goes to onboarding. The onboarding
                // click handler sets it to true.
                val nextIntent = if (activity.preferencesManager.prefs.getBoolean("onboarding_done", false)) {
                    Intent(activity, ProfileSelectActivity::class.java)
                } else {
                    Intent(activity, OnboardingActivity::class.java)
                }
                activity.startActivity(nextIntent)
                activity.finish()
                // Called after finish, this applies the fade animations to this transition.
                activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
            }
        }
    }
}
