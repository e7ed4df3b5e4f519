/*
 * Hooks the Save button of a settings edit dialog once the dialog is shown, and hands its clicks
 * to ProfileEditConfirmListener.
 */
package app.profile

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * Once the dialog shows, its Save button gets ProfileEditConfirmListener of the same kind (0 change PIN,
 * 1 nickname), so a failed check keeps the dialog open.
 */
class DialogShowListener(
    private val kind: Int,
    private val dialog: AlertDialog,
    private val binding: Any,
    private val host: SettingsFragment,
) : DialogInterface.OnShowListener {
    override fun onShow(d: DialogInterface?) {
        // binding becomes that listener's target and host becomes its extra, which matches its
        // fragment constructor. binding must be the form binding that the kind expects.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE)
            .setOnClickListener(ProfileEditConfirmListener(kind, dialog, binding, host))
    }
}
