/*
 * Routes one click to an action chosen by the integer kind, casting the stored values first and
 * second to the types that action needs. Adapter actions pass the clicked item to a callback held
 * by the adapter. The other actions page through onboarding or open a payment app or the dialer.
 */
package app.navigation

import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.catalog.BookProfileAdapter
import app.catalog.CategoryAdapter
import app.catalog.MultiTypeAdapter
import app.timetable.TimetableAdapter
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.Category
import com.sytavia.rwanda.domain.model.KidsTask
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.domain.model.ReadingSchedule
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity

class NavigationClickListener(val kind: Int, val first: Any, val second: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        // Any kind other than 1 to 6, including 0, falls to the last timetable delete branch.
        when (kind) {
            // A mismatched first or second fails with ClassCastException at click time, not when
            // the listener is built.
            1 -> (first as CategoryAdapter).onCategoryClick.invoke(second as Category)
            2 -> @Suppress("UNCHECKED_CAST") ((first as BookProfileAdapter).listener as (ReaderProfile) -> Unit).invoke(second as ReaderProfile)
            3 -> (first as MultiTypeAdapter).callback.invoke(second as Book)
            4 -> {
                // Handle next button or finish onboarding
                val viewPager = first as ViewPager2
                val activity = second as OnboardingActivity
                // With 3 slides, pages 0 and 1 move forward by one. On page 2, the last index, the
                // flag is saved and onboarding ends.
                if (viewPager.currentItem < activity.slides.size - 1) {
                    viewPager.currentItem = viewPager.currentItem + 1
                } else {
                    activity.prefs.prefs.edit().putBoolean("onboarding_done", true).apply()
                    activity.startActivity(Intent(activity, ProfileSelectActivity::class.java))
                    // finish removes onboarding from the back stack, so Back from profile
                    // selection does not return here.
                    activity.finish()
                }
            }
            5 -> {
                val phone = second as String
                val activity = first as PremiumUnlockActivity
                try {
                    // Two package names are tried in order. If neither has a launch intent, or
                    // starting it throws, the dialer opens prefilled with phone instead.
                    val tiePairId = activity.packageManager.getLaunchIntentForPackage("rw.mtn.momo") ?:
                                   activity.packageManager.getLaunchIntentForPackage("com.mtn.momo")
                    if (tiePairId != null) {
                        activity.startActivity(tiePairId)
                    } else {
                        activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                    }
                } catch (e: Exception) {
                    activity.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
                }
            }
            6 -> (first as tasks.ui.TaskAdapter).onTaskCheck.invoke(second as KidsTask)
            else -> (first as TimetableAdapter).onDelete.invoke(second as ReadingSchedule)
        }
    }
}
