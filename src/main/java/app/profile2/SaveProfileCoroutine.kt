/*
 * Performs the profile creation started by the form's save button and applies the outcome to the
 * form. createProfile returns a Result: on success the dialog closes and its value is handed to
 * openProfile, and on failure the error message is shown under the confirm-PIN field.
 */
package app.profile2

import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.databinding.ProfileFormBinding
import com.google.android.material.bottomsheet.BottomSheetDialog as ProfileDialog
import kotlin.jvm.internal.Ref

class SaveProfileCoroutine(
    private val activity: ProfileSelectActivity,
    private val name: String,
    private val ageMin: Ref.IntRef,
    private val ageMax: Ref.IntRef,
    private val ageGroup: Ref.IntRef,
    private val pin: String,
    private val hash: String,
    private val binding: ProfileFormBinding,
    private val dialog: ProfileDialog,
) {
    suspend fun invoke() {
        val saveResult = activity.viewModel.createProfile(
            name, ageMin.element, ageMax.element, ageGroup.element, pin, hash
        )
        // Re-enabled before either branch runs, so the button works again after both outcomes and
        // a failed save can be retried.
        binding.saveButton.isEnabled = true
        saveResult
            .onSuccess {
                dialog.dismiss()
                activity.openProfile(it)
            }
            .onFailure {
                binding.confirmPinLayout.error = it.message
            }
    }
}
