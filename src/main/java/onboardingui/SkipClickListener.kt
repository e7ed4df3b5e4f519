/*
 * Writes onboarding_done through the activity's PreferencesManager, then starts
 * ProfileSelectActivity and finishes the onboarding screen, taking it off the back stack.
 */
package onboardingui

import android.content.Intent
import android.view.View
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity

/**
 * Onboarding's Skip button (kind 6): onboarding counts as done and profile selection opens.
 */
class SkipClickListener(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // target must be an OnboardingActivity; any other object throws ClassCastException.
        val activity = target as OnboardingActivity
        activity.prefs.prefs.edit().putBoolean("onboarding_done", true).apply()
        activity.startActivity(Intent(activity, ProfileSelectActivity::class.java))
        activity.finish()
    }
}
