/*
 * Runs a four-page onboarding pager whose action buttons follow the visible page. onCreate
 * attaches the slides to a ViewPager2, tries to link an optional dots indicator, and sets the
 * buttons for page 0. It then registers OnboardingPageChangeListener, which receives the activity
 * and both buttons. Clicks go to NavigationClickListener and SkipClickListener. updateButtons
 * lives in the companion and takes the activity as a parameter, so code outside the activity can
 * call it with a page position.
 */
package com.sytavia.rwanda.presentation.onboarding

import android.os.Bundle
import android.view.View
import app.base.BaseActivity
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.button.MaterialButton
import com.sytavia.rwanda.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.NavigationClickListener
import onboardingui.OnboardingPageChangeListener
import onboardingui.OnboardingPagerAdapter
import onboardingui.OnboardingSlide
import onboardingui.SkipClickListener
import preferences.PreferencesManager

@AndroidEntryPoint
class OnboardingActivity : BaseActivity() {

    @Inject lateinit var prefs: PreferencesManager

    /**
     * The list size sets which page counts as last in updateButtons: with these four slides, the
     * last index is 3.
     */
    val slides = listOf(
        OnboardingSlide(
            title    = "Welcome to Story Sprouts! 🎉",
            imageRes = R.drawable.onboarding_illus_1,
            desc     = "Discover hundreds of books aligned to Rwanda's school curriculum — for children aged 3 to 12."
        ),
        OnboardingSlide(
            title    = "Learn, Explore & Grow 📚",
            imageRes = R.drawable.onboarding_accept_4,
            desc     = "Mathematics, Science, Kinyarwanda, English, Rwanda Stories and much more — all in one place!"
        ),
        OnboardingSlide(
            title    = "Free & Premium Books 🔓",
            imageRes = R.drawable.onboarding_animation_3,
            desc     = "The first 3 books in every category are FREE. Unlock the full library for only RWF 5,000 — one time!"
        ),
        OnboardingSlide(
            title    = "Create Your Reading Profile ⭐",
            imageRes = R.drawable.onboarding_elearning_2,
            desc     = "Pick an avatar, set your age group, and start your reading adventure. Up to 5 profiles per device!"
        )
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.onboarding_activity)

        val viewPager  = findViewById<ViewPager2>(R.id.onBoarding_viewPager)
        val btnGetStarted = findViewById<MaterialButton>(R.id.btn_get_started)
        val btnSkip    = findViewById<MaterialButton>(R.id.skip_btn)

        viewPager.adapter = OnboardingPagerAdapter(slides)

        // The dots indicator is optional; failures while attaching it are ignored
        try {
            // findViewById returns null when the layout has no view with this id, so the safe call
            // skips attaching the indicator.
            findViewById<DotsIndicator>(R.id.dotsIndicator)
                ?.setViewPager2(viewPager)
        } catch (e: Exception) { /* ignore indicator error */ }

        // Sets the buttons before any page is shown, so page 0 starts with the resource text and a
        // visible skip button.
        updateButtons(this, btnGetStarted, btnSkip, FIRST_PAGE)

        // Keep the buttons in sync with the current page
        val listenerForPageChange = OnboardingPageChangeListener(this, btnGetStarted, btnSkip)

        viewPager.registerOnPageChangeCallback(listenerForPageChange)

        btnGetStarted.setOnClickListener(NavigationClickListener(4, viewPager, this))

        btnSkip.setOnClickListener(SkipClickListener(6, this))


    }

    companion object {
        const val FIRST_PAGE = 0

        /**
         * Only the final page changes the buttons. With four slides, position 3 gives "Get
         * Started!" and hides skip, while positions 0 to 2 use the string resource and show it.
         */
        fun updateButtons(
            activity: OnboardingActivity,
            btnGetStarted: MaterialButton,
            btnSkip: MaterialButton,
            position: Int
        ) {
            val isLast = position == activity.slides.size - 1
            btnGetStarted.text = if (isLast) {
                "Get Started!"
            } else {
                activity.getString(R.string.get_started_btn_text)
            }
            // GONE also removes the button's space from the layout.
            btnSkip.visibility = if (isLast) View.GONE else View.VISIBLE
        }

    }
}
