/*
 * Handles two unrelated clicks behind one listener, with untyped fields cast according to mode.
 * Mode 0 checks a PIN typed into the nickname input against the chosen profile's bcrypt hash, then
 * either opens the profile or shows an error under the field. Every other mode opens a 24-hour
 * time picker seeded from two IntRefs and hands those refs and a TextView to a TimePickerListener.
 */
package app.profile2

import android.app.TimePickerDialog
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.databinding.NicknameInputBinding
import app.timetable.TimePickerListener
import app.timetable.TimetableFragment
import kotlin.jvm.internal.Ref
import org.mindrot.jbcrypt.BCrypt

class PinCheckListener(
    private val holder: Any,
    private val activity: Any,
    private val profile: Any,
    private val view: KeyEvent.Callback,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (mode) {
            0 -> {
                val enteredPin = (holder as NicknameInputBinding).nicknameField.text?.toString() ?: ""
                val viewModel = (activity as ProfileSelectActivity).viewModel
                val target = profile as ReaderProfile
                // A profile without a PIN always passes; a hash check that throws, for example on
                // a malformed stored hash, counts as a wrong PIN instead of crashing.
                val validPin = !target.hasPIN || try {
                    BCrypt.checkpw(enteredPin, target.pinHash)
                } catch (e: Exception) {
                    false
                }
                if (validPin) {
                    (view as AlertDialog).dismiss()
                    activity.openProfile(target.id)
                } else {
                    holder.nicknameInputLayout.error = activity.getString(R.string.error_profile_pin)
                }
            }
            else -> {
                // The two refs serve both as the picker's initial hour and minute and as the state
                // its listener receives; the final true selects 24-hour format.
                TimePickerDialog(
                    (holder as TimetableFragment).requireActivity(),
                    TimePickerListener(
                        activity as Ref.IntRef,
                        profile as Ref.IntRef,
                        view as TextView,
                    ),
                    (activity as Ref.IntRef).element,
                    (profile as Ref.IntRef).element,
                    true,
                ).show()
            }
        }
    }
}
