/*
 * Handles a dialog click for one of three host activities, chosen by kind, ignoring which button
 * was pressed. Kind 0 clears the stored manager PIN and puts the login screen back into set-PIN
 * mode. Kind 1 starts a profile reset and restarts the app at the splash screen. Any other kind
 * opens the quiz for the book being read. The host must be the activity that matches kind, because
 * each branch casts it and a mismatch throws.
 */
package manager

import android.content.DialogInterface
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.profile2.ProfileResetAction
import com.sytavia.rwanda.presentation.manager.ManagerLoginActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import com.sytavia.rwanda.presentation.reader.QuizActivity
import com.sytavia.rwanda.presentation.splash.SplashActivity
import kotlinx.coroutines.launch

class ManagerDialogClickListener(
    private val host: AppCompatActivity,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                ManagerLoginActivity.defaultCode
                val activity = host as ManagerLoginActivity
                val editor = activity.getPreferences().securePrefs.edit()
                // Both the secure hash and the plain manager_pin_set flag are reset, undoing the
                // two values PinKeyListener writes when a PIN is set up.
                editor.putString("manager_pin_hash", "")
                editor.apply()
                activity.getPreferences().prefs.edit().putBoolean("manager_pin_set", false).apply()
                val buffer = activity.pinBuffer
                // Emptying the buffer before updatePinDots clears the dots and lets PinKeyListener
                // accept a fresh six-digit entry.
                buffer.setLength(0)
                activity.updatePinDots()
                activity.showSetPinMode()
            }

            1 -> {
                ProfileSelectActivity.DEFAULT_INDEX
                val activity = host as ProfileSelectActivity
                val model = activity.viewModel
                // The reset runs in its own scope without being awaited, so the splash restart
                // below does not wait for it, and finishing this activity does not cancel it.
                CoroutineScope(Dispatchers.IO).launch {
                    ProfileResetAction(model).run()
                }
                val intent = Intent(activity, SplashActivity::class.java)
                // CLEAR_TASK together with NEW_TASK removes every activity in the task, so the
                // splash screen starts alone.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                activity.startActivity(intent)
                activity.finish()
            }

            else -> {
                val activity = host as BookReaderActivity
                val bookId = activity.getBookId()
                val profileId = activity.getProfileId()
                val intent = Intent(activity, QuizActivity::class.java)
                intent.putExtra("book_id", bookId)
                intent.putExtra("profile_id", profileId)
                activity.startActivity(intent)
            }
        }
    }
}
