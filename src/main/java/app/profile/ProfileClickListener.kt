/*
 * One listener class serves several profile-screen buttons, and the id given at construction picks
 * the action. The actions are: launching the premium screen with the selected profile id;
 * finishing the activity; opening settings, missions, tasks or timetable sheets; an avatar picker;
 * or a parental controls dialog that edits stored bedtime settings. The clicked view is never
 * consulted.
 */
package app.profile

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.NumberPicker
import androidx.appcompat.app.AlertDialog
import com.sytavia.rwanda.R
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.profile.ProfileFragment
import tasks.ui.TasksFragment
import app.timetable.TimetableFragment

class ProfileClickListener(private val profileFragment: ProfileFragment, private val id: Int) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (id) {
            0 -> {
                val intent = Intent(
                    profileFragment.requireContext(),
                    PremiumUnlockActivity::class.java
                )
                // The result comes back through the fragment's resultLauncher.
                intent.putExtra("profile_id", profileFragment.preferencesManager.getSelectedProfileId())
                profileFragment.resultLauncher.launch(intent)
            }
            1 -> {
                profileFragment.requireActivity().finish()
            }
            2 -> {
                val fragment = SettingsFragment()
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
            6 -> {
                val context = profileFragment.requireContext()
                val icons = profileFragment.iconResIds
                // 72dp in pixels: at density 2.0 the squares are 144 px.
                val size = (72 * context.resources.displayMetrics.density).toInt()
                // One row per avatar; the tapped row's position is the stored avatarIndex.
                val adapter = object : ArrayAdapter<Int>(context, 0, icons.toList()) {
                    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View =
                        ((convertView ?: ImageView(context).apply { layoutParams = AbsListView.LayoutParams(size, size) }) as ImageView)
                            .apply { setImageResource(icons[position]) }
                }
                AlertDialog.Builder(context, R.style.Theme_Rwanda_Dialog)
                    .setTitle("Pick an avatar")
                    .setAdapter(adapter) { _, which -> profileFragment.profileViewModel.updateAvatar(which) }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
            7 -> {
                // The bedtime lock that MainActivity.onResume applies, under the keys and defaults it reads.
                val prefs = profileFragment.preferencesManager.prefs
                val view = profileFragment.layoutInflater.inflate(R.layout.dialog_parental_controls, null)
                val lock = view.findViewById<CompoundButton>(R.id.bedtimeLockSwitch)
                val start = view.findViewById<NumberPicker>(R.id.startHourPicker)
                val end = view.findViewById<NumberPicker>(R.id.endHourPicker)
                lock.isChecked = prefs.getBoolean("bedtime_lock_enabled", false)
                // Missing keys fall back to start hour 6 and end hour 21.
                for ((picker, hour) in listOf(start to prefs.getInt("bedtime_start_hour", 6), end to prefs.getInt("bedtime_end_hour", 21))) {
                    picker.minValue = 0
                    picker.maxValue = 23
                    // The value is set after minValue and maxValue so it is not clamped to the
                    // picker's previous range.
                    picker.value = hour
                }
                AlertDialog.Builder(profileFragment.requireActivity(), R.style.Theme_Rwanda_Dialog)
                    .setTitle("Parental Controls")
                    .setMessage("Reading hours, from the left hour until the right one (24-hour clock)")
                    .setView(view)
                    .setPositiveButton("Save") { _, _ ->
                        prefs.edit().putBoolean("bedtime_lock_enabled", lock.isChecked)
                            .putInt("bedtime_start_hour", start.value).putInt("bedtime_end_hour", end.value).apply()
                        // Recreated, so the lock is applied at once on the next resume.
                        profileFragment.requireActivity().recreate()
                    }
                    .setNegativeButton("Cancel", null)
                    .show()
            }
            else -> {
                // Reached by 5 and by any other id not matched above.
                val fragment = TimetableFragment()
                fragment.show(profileFragment.parentFragmentManager, "timetable")
            }
        }
    }
}
