/*
 * Validates the new-profile form when its save button is clicked and, if the input is valid,
 * starts SaveProfileCoroutine in the activity's lifecycle scope. The name must be non-blank, and a
 * non-blank PIN must be exactly 6 characters. The three IntRefs hold the chosen age values and are
 * read only when the coroutine runs.
 */
package app.profile2

import android.view.View
import com.sytavia.rwanda.R
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.databinding.ProfileFormBinding
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialog as ProfileDialog
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

class PinSaveListener(
    private val binding: ProfileFormBinding,
    private val activity: ProfileSelectActivity,
    private val firstRef: Ref.IntRef,
    private val secondRef: Ref.IntRef,
    private val thirdRef: Ref.IntRef,
    private val dialog: ProfileDialog,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        val name = binding.nameInput.text?.toString()?.trim() ?: ""
        val enteredPin = binding.pinInput.text?.toString()?.trim() ?: ""
        val confirmedPin = binding.confirmPinInput.text?.toString()?.trim() ?: ""
        if (name.isBlank()) {
            binding.nameLayout.error = activity.getString(R.string.error_profile_name)
        } else if (enteredPin.isNotBlank() && enteredPin.length != 6) {
            binding.pinLayout.error = "PIN must be exactly 6 digits"
        } else {
            // Disabled before launching so that repeated taps cannot start a second save;
            // SaveProfileCoroutine enables it again once the result arrives.
            binding.saveButton.isEnabled = false
            activity.lifecycleScope.launch {
                // Runs in lifecycleScope, so the save is cancelled if the activity is destroyed
                // first.
                SaveProfileCoroutine(
                    activity = activity,
                    name = name,
                    ageMin = firstRef,
                    ageMax = secondRef,
                    ageGroup = thirdRef,
                    pin = enteredPin,
                    hash = confirmedPin,
                    binding = binding,
                    dialog = dialog,
                ).invoke()
            }
        }
    }
}
