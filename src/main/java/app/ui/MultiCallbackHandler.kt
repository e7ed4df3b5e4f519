package app.ui

import activityresult.ResultCallback
import android.app.Activity
import android.content.ClipData
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.y_2
import androidx.fragment.app.g0_2
import callback.BackPressedListener
import chips.CheckedStateListener
import com.google.android.material.chip.ChipGroup
import com.google.android.material.navigation.k_2
import com.sytavia.rwanda.R
import com.sytavia.rwanda.presentation.library.LibraryFragment
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.profile.ProfileFragment
import content.ServiceComponentBuilderImpl
import inputmethod.CommitContentListener
import tasks.ui.TasksFragment
import app.timetable.TimetableFragment
import view.ContentInfoBuilder
import view.LegacyContentInfoBuilder
import view.ViewHelper

/**
 * Handles several callbacks in one class; [kind] selects the handler and
 * [target] is the object the handler acts on.
 */
class MultiCallbackHandler : ResultCallback<ActivityResult>, BackPressedListener, CheckedStateListener, k_2, CommitContentListener {
	
	val kind: Int
	val target: Any

	constructor(kind: Int, target: Any) {
		this.kind = kind
		this.target = target
	}

	/**
	 * kind 5 finishes the PremiumUnlockActivity with RESULT_OK; every other kind reloads the
	 * ProfileFragment's profile. Any other result code does nothing.
	 */
	override fun onActivityResult(result: ActivityResult) {
		when (kind) {
			5 -> {
				if (result.resultCode == Activity.RESULT_OK) {
					val activity = target as PremiumUnlockActivity
					activity.setResult(Activity.RESULT_OK)
					activity.finish()
				}
			}

			else -> {
				if (result.resultCode == Activity.RESULT_OK) {
					val fragment = target as ProfileFragment
					val profileId = fragment.preferencesManager.selectedProfileId()
					// -1 means no profile is selected, so there is nothing to reload.
					if (profileId != -1L) fragment.profileViewModel.loadProfile(profileId)
				}
			}
		}
	}

	/**
	 * This ignores kind, so target must be a g0_2 for any handler used as a back listener.
	 */
	override fun onBackPressed() {
		val owner = target as g0_2
		owner.a()
	}

	override fun onCheckedChanged(
        chipGroup: ChipGroup,
        checkedIds: ArrayList<Int?>
    ) {
		when (kind) {
			3 -> {
				// Only the first checked age chip counts. If none is checked, the age range is
				// left as it was.
				val selectedAge = checkedIds.firstOrNull { chipId -> chipId == R.id.ageAll || chipId == R.id.ageYoung || chipId == R.id.ageMid || chipId == R.id.ageOlder }
				when (selectedAge) {
					R.id.ageAll -> (target as LibraryFragment).viewModel.setAgeRange(0, 20)
					R.id.ageYoung -> (target as LibraryFragment).viewModel.setAgeRange(3, 5)
					R.id.ageMid -> (target as LibraryFragment).viewModel.setAgeRange(6, 8)
					R.id.ageOlder -> (target as LibraryFragment).viewModel.setAgeRange(9, 12)
				}
				// If no reading chip is checked, the filter is cleared to null rather than left
				// unchanged.
				val selectedReading = checkedIds.firstOrNull { chipId -> chipId == R.id.readingAll || chipId == R.id.readingAlone }
				when (selectedReading) {
					R.id.readingAll -> (target as LibraryFragment).viewModel.setReadingFilter(true)
					R.id.readingAlone -> (target as LibraryFragment).viewModel.setReadingFilter(false)
					else -> (target as LibraryFragment).viewModel.setReadingFilter(null)
				}
			}

			7 -> {
				val categoryId = checkedIds.firstOrNull()
				// No checked chip, or an unknown one, falls back to "all".
				val filter: String? = when (categoryId) {
					R.id.chipHomework -> "homework"
					R.id.chipCreative -> "creative"
					R.id.chipReading -> "reading"
					else -> "all"
				}
				(target as TasksFragment).category = filter
				(target as TasksFragment).showTasks((target as TasksFragment).viewModel.tasks.value)
			}

			else -> {
				val dayId = checkedIds.firstOrNull()
				// No checked chip, or an unknown one, maps to day 1. chipWeekend maps to 7.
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

	override fun onCommitContent(
        info: ServiceComponentBuilderImpl,
        flags: Int,
        opts: Bundle?
    ): Boolean {
		val isAtLeastN25 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1
		var bundle  = opts
		// flag bit 1 asks for permission on the content before it is read
		if (isAtLeastN25 && (flags and 1) != 0) {
			try {
				(info.impl as ResetAllCoroutine).requestPermission()
			} catch (e: Exception) {
				Log.w("InputConnectionCompat", "Can't insert content from IME; requestPermission() failed", e)
				return false
			}
			val inputContentInfoStub = (info.impl as ResetAllCoroutine).asParcelable() as Parcelable
			if (bundle == null) {
				bundle = Bundle()
			} else {
				// The caller's Bundle is copied, so adding the extra below never changes opts.
				val copy = bundle.let(::Bundle)
				bundle = copy
			}
			bundle.putParcelable("androidx.core.view.extra.INPUT_CONTENT_INFO", inputContentInfoStub as Parcelable)
		}
		val clipData = ClipData((info.impl as ResetAllCoroutine).description(), ClipData.Item((info.impl as ResetAllCoroutine).contentUri()))

		// Both branches build the same clip with source 2; API 31 and up uses
		// ServiceComponentBuilderImpl.
		val contentBuilder: ContentInfoBuilder = if (Build.VERSION.SDK_INT >= 31) {
			ServiceComponentBuilderImpl(clipData, 2)
		} else {
			val builder = LegacyContentInfoBuilder()
			builder.clip = clipData
			builder.source = 2
			builder
		}


		contentBuilder.setLinkUri((info.impl as ResetAllCoroutine).linkUri())
		contentBuilder.setExtras(bundle)
		val content = contentBuilder.build()

		val result = ViewHelper.performReceiveContent(target as y_2, content)
		// Returns true only when performReceiveContent returns null.
		return result == null
	}
}
