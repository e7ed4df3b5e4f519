package app.profile

import android.content.Intent
import android.view.View
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.profile.ProfileFragment
import tasks.ui.TasksFragment
import app.timetable.TimetableFragment

/**
 * One listener class serves several buttons, and id picks the action.
 */
class ProfileClickListener(private val profileFragment: ProfileFragment, private val id: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val intent = Intent(
                    profileFragment.requireContext(),
                    PremiumUnlockActivity::class.java
                )
                intent.putExtra("profile_id", profileFragment.preferencesManager.getSelectedProfileId())
                // Launched through resultLauncher so ProfileFragment receives the activity's
                // result.
                profileFragment.resultLauncher.launch(intent)
            }
            1 -> {
                // Closes the whole host activity, not just this fragment.
                profileFragment.requireActivity().finish()
            }
            2 -> {
                val fragment = ProfileFragment2()
                fragment.show(profileFragment.parentFragmentManager, "settings")
            }
            3 -> {
                val fragment = DailyMissionsFragment()
                fragment.show(profileFragment.parentFragmentManager, "missions")
            }
            4 -> {
                val fragment = TasksFragment()
                fragment.show(profileFragment.parentFragmentManager, "tasks")
            }
            else -> {
                val fragment = TimetableFragment()
                fragment.show(profileFragment.parentFragmentManager, "timetable")
            }
        }
    }
}
