package com.google.android.material.datepicker

import android.content.Intent
import android.view.View
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity

/**
 * The name R8 gave to the app's merged click listeners; the app uses kind 6, onboarding's Skip:
 * onboarding counts as done and profile selection opens.
 */
class r_2(val kind: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = target as OnboardingActivity
        activity.prefs.prefs.edit().putBoolean("onboarding_done", true).apply()
        activity.startActivity(Intent(activity, ProfileSelectActivity::class.java))
        activity.finish()
    }
}
