/*
 * A dialog button handler that sends the activity to its new-PIN dialog for the profile fixed at
 * construction.
 */
package app.dialog

import android.content.DialogInterface
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity

/** "Yes, Reset PIN" (kind 3): opens the new-PIN dialog for [profile]. */
class ProfileSelectDialogListener(
    private val kind: Int,
    private val activity: ProfileSelectActivity,
    private val profile: ReaderProfile,
) : DialogInterface.OnClickListener {
    /**
     * The pressed button index is not read, so any button given this listener opens that dialog.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        activity.showEditPinDialog(profile)
    }
}
