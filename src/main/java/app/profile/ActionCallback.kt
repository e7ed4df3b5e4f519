/*
 * A callback run after a settings action finishes; it restarts navigation in a fresh task.
 */
package app.profile

import android.content.Intent
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.splash.SplashActivity

/**
 * After a profile is deleted (kind 0) or the reader logs out (1) the app returns to the profile
 * list; after a full reset (2) it starts again from the splash, which leads to onboarding.
 */
class ActionCallback(val fragment: SettingsFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        val activity = fragment.requireActivity()
        // Only kind 2 goes to SplashActivity; every other kind, not just 0 or 1, goes to
        // ProfileSelectActivity.
        val target = if (kind == 2) SplashActivity::class.java else ProfileSelectActivity::class.java
        // NEW_TASK together with CLEAR_TASK discards the existing back stack, so Back cannot
        // return to the settings screen.
        activity.startActivity(Intent(activity, target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
        activity.finish()
    }
}
