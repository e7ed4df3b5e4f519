package onboardingui

import androidx.annotation.DrawableRes

/** One onboarding page: a picture, a title and a short text. */
data class OnboardingSlide(val title: String, @DrawableRes val imageRes: Int, val desc: String)
