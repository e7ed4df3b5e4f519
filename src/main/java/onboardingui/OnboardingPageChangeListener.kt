/*
 * Lets ViewPager2 drive onboarding's button state: on each page selection, the new position is
 * passed along with the activity and both buttons to the static OnboardingActivity.updateButtons.
 */
package onboardingui

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity

/** Keeps the Next / Get Started and Skip buttons in step with the shown page. */
class OnboardingPageChangeListener(
    private val activity: OnboardingActivity,
    private val btnGetStarted: MaterialButton,
    private val btnSkip: MaterialButton
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        OnboardingActivity.updateButtons(activity, btnGetStarted, btnSkip, position)
    }
}
