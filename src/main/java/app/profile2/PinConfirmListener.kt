/*
 * Handles the confirm button of two PIN dialogs on the profile selection screen. The two public
 * constructors take the same types in different orders, and that order alone decides the mode. The
 * first makes mode 0, which checks the manager PIN and then opens the edit PIN dialog; the second
 * makes mode 1, which validates a new profile PIN and saves it. On an input error the dialog stays
 * open and the message is shown on the layout.
 */
package app.profile2

import android.view.View
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class PinConfirmListener private constructor(
    private val mode: Int,
    private val pinInput: TextInputEditText,
    private val pinLayout: TextInputLayout,
    private val activity: ProfileSelectActivity,
    private val profile: ReaderProfile,
    private val dialog: AlertDialog,
) : View.OnClickListener {
    constructor(
        pinInput: TextInputEditText,
        activity: ProfileSelectActivity,
        dialog: AlertDialog,
        profile: ReaderProfile,
        pinLayout: TextInputLayout,
    ) : this(
        mode = 0,
        pinInput = pinInput,
        pinLayout = pinLayout,
        activity = activity,
        profile = profile,
        dialog = dialog,
    )

    constructor(
        pinInput: TextInputEditText,
        pinLayout: TextInputLayout,
        activity: ProfileSelectActivity,
        profile: ReaderProfile,
        dialog: AlertDialog,
    ) : this(
        mode = 1,
        pinInput = pinInput,
        pinLayout = pinLayout,
        activity = activity,
        profile = profile,
        dialog = dialog,
    )

    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                val entered = pinInput.text?.toString() ?: ""
                val managerPin = activity.viewModel.preferencesManager.verifyManagerPin(entered)
                if (managerPin) {
                    dialog.dismiss()
                    activity.showEditPinDialog(profile)
                } else {
                    pinLayout.error = "Incorrect manager PIN"
                }
            }
            else -> {
                val enteredPin = pinInput.text?.toString()?.trim() ?: ""
                // A blank entry skips the length check and goes to the save action as an empty
                // string; a non-blank entry must be exactly 6 characters, so "12345" is rejected.
                if (enteredPin.isNotBlank() && enteredPin.length != 6) {
                    pinLayout.error = "PIN must be exactly 6 digits"
                } else {
                    val viewModel = activity.viewModel
                    // The save runs in the view model's scope, so it outlives this dialog;
                    // PinSavedCallback receives the dialog, the new PIN, the profile and the
                    // activity, and is passed to the action as onSaved.
                    viewModel.viewModelScope.launch {
                        ProfilePinSaveAction(
                            pin = enteredPin,
                            viewModel = viewModel,
                            profileId = profile.id,
                            onSaved = PinSavedCallback(dialog, enteredPin, profile, activity),
                        ).run()
                    }
                }
            }
        }
    }
}
