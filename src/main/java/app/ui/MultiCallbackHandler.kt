/*
 * Routes activity results and chip-group selection changes to screens by an integer kind, casting
 * target to the screen type that kind expects. An activity result with kind 5 closes a premium
 * unlock activity with RESULT_OK, and any other kind reloads the selected profile on a profile
 * fragment. A chip change with kind 3 sets library filters, kind 7 sets the task category, and any
 * other kind sets the timetable day. A kind paired with the wrong target fails with
 * ClassCastException.
 */
package app.ui

import androidx.activity.result.ActivityResultCallback as ResultCallback
import android.app.Activity
import app.profile.loadProfile
import androidx.activity.result.ActivityResult
import com.google.android.material.chip.ChipGroup.OnCheckedStateChangeListener as CheckedStateListener
import com.google.android.material.chip.ChipGroup
import com.sytavia.rwanda.R
import com.sytavia.rwanda.presentation.library.LibraryFragment
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.profile.ProfileFragment
import tasks.ui.TasksFragment
import app.timetable.TimetableFragment

/**
 * Handles several callbacks in one class; [kind] selects the handler and
 * [target] is the object the handler acts on.
 */
class MultiCallbackHandler : ResultCallback<ActivityResult>, CheckedStateListener {
	
	val kind: Int
	val target: Any

	constructor(kind: Int, target: Any) {
		this.kind = kind
		this.target = target
	}

	override fun onActivityResult(result: ActivityResult) {
		when (kind) {
			5 -> {
				// Only a RESULT_OK result is passed on; a cancelled result leaves the activity
				// open.
				if (result.resultCode == Activity.RESULT_OK) {
					val activity = target as PremiumUnlockActivity
					activity.setResult(Activity.RESULT_OK)
					activity.finish()
				}
			}

			else -> {
				if (result.resultCode == Activity.RESULT_OK) {
					val fragment = target as ProfileFragment
					val profileId = fragment.preferencesManager.getSelectedProfileId()
					// -1 marks that no profile is selected, so nothing is loaded.
					if (profileId != -1L) fragment.profileViewModel.loadProfile(profileId)
				}
			}
		}
	}

	override fun onCheckedChanged(
        chipGroup: ChipGroup,
        checkedIds: MutableList<Int>
    ) {
		when (kind) {
			3 -> {
				// Age and reading chips are looked up separately, so one callback can update both
				// filters. If no age chip is checked, the page range is left unchanged; for
				// example, ageMid alone sets pages 6 to 8.
				val selectedAge = checkedIds.firstOrNull { chipId -> chipId == R.id.ageAll || chipId == R.id.ageYoung || chipId == R.id.ageMid || chipId == R.id.ageOlder }
				when (selectedAge) {
					R.id.ageAll -> (target as LibraryFragment).viewModel.updatePageRange(0, 20)
					R.id.ageYoung -> (target as LibraryFragment).viewModel.updatePageRange(3, 5)
					R.id.ageMid -> (target as LibraryFragment).viewModel.updatePageRange(6, 8)
					R.id.ageOlder -> (target as LibraryFragment).viewModel.updatePageRange(9, 12)
				}
				val selectedReading = checkedIds.firstOrNull { chipId -> chipId == R.id.readingAll || chipId == R.id.readingAlone }
				// Unlike the age filter, the reading filter is always reset: when no reading chip
				// is checked, null is passed.
				when (selectedReading) {
					R.id.readingAll -> (target as LibraryFragment).viewModel.updateAvailableOnly(true)
					R.id.readingAlone -> (target as LibraryFragment).viewModel.updateAvailableOnly(false)
					else -> (target as LibraryFragment).viewModel.updateAvailableOnly(null)
				}
			}

			7 -> {
				// Only the first checked id counts; an unknown chip or an empty selection falls
				// back to "all".
				val categoryId = checkedIds.firstOrNull()
				val filter: String = when (categoryId) {
					R.id.chipHomework -> "homework"
					R.id.chipCreative -> "creative"
					R.id.chipReading -> "reading"
					else -> "all"
				}
				(target as TasksFragment).category = filter
				(target as TasksFragment).showTasks((target as TasksFragment).viewModel.tasks.value)
			}

			else -> {
				// Any id not listed here, including an empty selection, maps to day 1; chipWeekend
				// maps to 7.
				val dayId = checkedIds.firstOrNull()
				val dayOfWeek = when (dayId) {
					R.id.chipWeekend -> 7
					R.id.chipWednesday -> 3
					R.id.chipTuesday -> 2
					R.id.chipThursday -> 4
					R.id.chipFriday -> 5
					R.id.chipSaturday -> 6
					else -> 1
				}
				(target as TimetableFragment).dayOfWeek = dayOfWeek
				(target as TimetableFragment).showSlotsForDay()
			}
		}
	}
}
