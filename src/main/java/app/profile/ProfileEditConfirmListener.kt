/*
 * Handles the confirm button of three dialogs. It either validates a form and launches a
 * view-model update in viewModelScope with success and error callbacks, or, for a PIN reset, opens
 * the next dialog. The constructor used decides whether target and extra hold a form binding, a
 * fragment, an activity or a profile, and onClick branches on kind before casting them back. A
 * validation failure only reports the error, so the dialog stays up for another attempt.
 */
package app.profile

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.sytavia.rwanda.databinding.ProfileEditBinding
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.databinding.NicknameInputBinding
import app.dialog.ProfileSelectDialogListener
import app.profile2.DismissDialogClickListener
import app.profile2.PinConfirmListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import kotlinx.coroutines.launch

/**
 * One listener serves three dialogs, chosen by kind: 0 confirms a PIN change, 1 confirms a
 * nickname, and 2 resets a PIN. target and extra hold different types for each kind and are cast
 * to match.
 */
class ProfileEditConfirmListener : View.OnClickListener {
    /**
     * Selects the branch in onClick; any value other than 0 or 1 runs the reset branch.
     */
    val kind: Int
    /**
     * Holds the SettingsFragment for kinds 0 and 1, and the ReaderProfile to reset for kind 2.
     */
    val extra: Any
    /**
     * The dialog this button belongs to. For kinds 0 and 1 it goes to the success callback; for
     * kind 2 it is dismissed at once.
     */
    val dialog: AlertDialog
    /**
     * Holds ProfileEditBinding for kind 0, NicknameInputBinding for kind 1 and
     * ProfileSelectActivity for kind 2; any other type makes the cast in onClick throw
     * ClassCastException.
     */
    val target: Any

    /**
     * Used for kinds 0 and 1, where extra is always the fragment.
     */
    constructor(kind: Int, dialog: AlertDialog, target: Any, extra: SettingsFragment) {
        this.kind = kind
        this.target = target
        this.extra = extra
        this.dialog = dialog
    }

    /**
     * Reset-PIN form: kind is fixed to 2, target is the activity and extra is the profile to
     * reset.
     */
    constructor(pinDialog: AlertDialog, activity: ProfileSelectActivity, profileToReset: ReaderProfile) {
        this.kind = 2
        this.dialog = pinDialog
        this.target = activity
        this.extra = profileToReset
    }

    /**
     * Every branch reads its fields through casts, so the constructor and kind must agree. The
     * first constructor with kind 5, for example, falls into the reset branch and fails when
     * casting target to the activity.
     */
    override fun onClick(view: View) {
        when (this.kind) {
            0 -> {
                // Change PIN dialog confirm
                val binding = target as ProfileEditBinding
                // The current PIN is not checked here; it is passed to updatePinCoroutine along
                // with the new one.
                val currentPin = binding.currentPinInput.text.toString()
                val newPin = binding.newPinInput.text.toString()
                val confirmPin = binding.confirmPinInput.text.toString()
                val fragment = extra as SettingsFragment

                // The mismatch check runs before the length check, so a mismatched pair reports
                // the mismatch first. Neither error dismisses the dialog here.
                if (newPin != confirmPin) {
                    // 123456 against 123465, for example, gives this toast, even though both have
                    // six characters.
                    Toast.makeText(fragment.requireContext(), "New PIN and confirmation do not match", Toast.LENGTH_SHORT).show()
                } else if (newPin.length != 6) {
                    // Only the length is tested, so 12345 entered twice passes the match check and
                    // stops here.
                    Toast.makeText(fragment.requireContext(), "PIN must be 6 digits", Toast.LENGTH_SHORT).show()
                } else {
                    val viewModel = fragment.viewModel
                    // This click does not dismiss the dialog; the dialog is handed to the success
                    // callback instead.
                    val onSuccess = SuccessCallback(fragment, dialog, 0)
                    val onError = ToastMessageConsumer(fragment, 0)
                    // viewModelScope ties the update to the view model's lifetime rather than the
                    // dialog's, so it keeps running after the dialog closes, until the view model
                    // is cleared.
                    viewModel.viewModelScope.launch {
                        updatePinCoroutine(
                            viewModel,
                            currentPin,
                            onError,
                            newPin,
                            onSuccess
                        )
                    }
                }
            }
            1 -> {
                // Change nickname dialog confirm
                val binding = target as NicknameInputBinding
                // Input is trimmed before it is checked and saved, so "  Ann " is stored as "Ann".
                val nickname = binding.nicknameField.text.toString().trim()
                // After trimming, whitespace-only input such as "   " counts as blank.
                if (nickname.isBlank()) {
                    // The error shows on the input layout, and the dialog stays open for another
                    // try.
                    binding.nicknameInputLayout.error = "Nickname cannot be empty"
                } else {
                    val fragment = extra as SettingsFragment
                    val viewModel = fragment.viewModel
                    val onSuccess = SuccessCallback(fragment, dialog, 1)
                    val onError = ToastMessageConsumer(fragment, 1)
                    viewModel.viewModelScope.launch {
                        updateNicknameCoroutine(
                            viewModel,
                            nickname,
                            onError,
                            onSuccess
                        )
                    }
                }
            }
            else -> {
                // Reset PIN button click
                // The PIN dialog is closed before either follow-up dialog opens.
                this.dialog.dismiss()
                // The cast comes after the dismissal, so a target of the wrong type throws with
                // the PIN dialog already closed.
                val activity = target as ProfileSelectActivity
                // With no Manager PIN set, a warning lets the user reset directly. Once one is
                // set, it must be entered first.
                val pinSet = activity.viewModel.preferencesManager.prefs.getBoolean("manager_pin_set", false)
                // extra holds a profile only when the reset constructor was used.
                val profileToReset = extra as ReaderProfile
                // A missing manager_pin_set key reads as false, so a device that has never set a
                // Manager PIN takes this branch.
                if (!pinSet) {
                    val builder = AlertDialogBuilder(activity, R.style.Theme_App_Dark_AlertDialog)
                    builder.setTitle("🔑 Reset PIN for " + profileToReset.nickname)
                    builder.setMessage(
                        "No Manager PIN has been set up yet.\n\n" +
                                "You can still reset this profile's PIN, but anyone with access to the device can do the same.\n\n" +
                                "For better security, set a Manager PIN first (triple-tap the app logo on this screen).\n\n" +
                                "Do you want to reset the PIN for \"" + profileToReset.nickname + "\" anyway?"
                    )
                    // Kind 3 is passed on, but ProfileSelectDialogListener calls showEditPinDialog
                    // for this profile whichever kind it gets.
                    builder.setPositiveButton("Yes, Reset PIN", ProfileSelectDialogListener(3, activity, profileToReset))
                    // With a null listener, Cancel just closes the warning and no reset happens.
                    builder.setNegativeButton("Cancel", null as DialogInterface.OnClickListener?)
                    builder.show()
                } else {
                    // The nickname input layout is reused as a PIN prompt, with its title replaced
                    // and its description hidden.
                    val dialogView = activity.layoutInflater.inflate(R.layout.dialog_nickname_input, null as ViewGroup?)
                    // Both views go to PinConfirmListener, together with the alert and the
                    // profile, when the confirm button is wired below.
                    val layout = dialogView.findViewById<TextInputLayout>(R.id.nicknameInputLayout)
                    val input = dialogView.findViewById<TextInputEditText>(R.id.nicknameField)
                    (dialogView.findViewById<View>(R.id.dialogTitle) as? TextView)
                        ?.setText("Enter Parent/Manager PIN")
                    // The as? cast above skips the title when no TextView has that id, but
                    // nicknameDesc must exist, or this line throws NullPointerException.
                    dialogView.findViewById<View>(R.id.nicknameDesc).visibility = View.GONE
                    val builder = AlertDialogBuilder(activity, R.style.Theme_App_Dark_AlertDialog)
                    // The custom view carries its own buttons, so the builder is given no positive
                    // or negative button.
                    builder.setView(dialogView)
                    // create is used instead of show so the alert exists before the button
                    // listeners capture it.
                    val alert = builder.create()
                    // These buttons live in the inflated view, not in the dialog's button bar, so
                    // the builder's dismiss-on-click does not apply to them and closing is left to
                    // their listeners.
                    dialogView.findViewById<View>(R.id.confirmNicknameButton)
                        .setOnClickListener(PinConfirmListener(input, activity, alert, profileToReset, layout))
                    dialogView.findViewById<View>(R.id.cancelNicknameButton)
                        .setOnClickListener(DismissDialogClickListener(alert, 0))
                    // The alert is shown only after both listeners are set, so no tap can arrive
                    // before they are attached.
                    alert.show()
                }
            }
        }
    }
}
