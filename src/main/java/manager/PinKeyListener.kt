/*
 * Handles a keypad digit press on the manager PIN screen, collecting digits in the activity's
 * shared pinBuffer until six have been entered. At six digits, setup mode stores a new bcrypt
 * hash, and otherwise the entry is checked against the stored PIN. Either success opens the
 * dashboard and closes the login screen. A wrong PIN clears the buffer and shows an error.
 */
package manager

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.ui.support.ThemeResources
import com.sytavia.rwanda.presentation.manager.ManagerDashboardActivity
import com.sytavia.rwanda.presentation.manager.ManagerLoginActivity
import org.mindrot.jbcrypt.BCrypt

class PinKeyListener(
    private val activity: ManagerLoginActivity,
    private val digit: String,
    private val isSetup: Boolean,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val buffer = activity.pinBuffer
        // Presses after the sixth digit are ignored, so the buffer never holds more than six
        // characters.
        if (buffer.length >= 6) {
            return
        }
        buffer.append(digit)
        activity.updatePinDots()
        if (buffer.length != 6) {
            return
        }
        if (isSetup) {
            val pin = buffer.toString()
            val preferences = activity.getPreferences()
            // gensalt supplies a fresh random salt, so the same PIN gives a different hash each
            // time it is set.
            val hash = BCrypt.hashpw(pin, BCrypt.gensalt())
            val editor = preferences.securePrefs.edit()
            editor.putString("manager_pin_hash", hash)
            editor.apply()
            preferences.prefs.edit().putBoolean("manager_pin_set", true).apply()
            activity.startActivity(Intent(activity, ManagerDashboardActivity::class.java))
            activity.finish()
            return
        }
        val pin = buffer.toString()
        if (activity.getPreferences().verifyManagerPin(pin)) {
            activity.startActivity(
                Intent(
                    activity,
                    ManagerDashboardActivity::class.java
                )
            )
            activity.finish()
            return
        }
        buffer.setLength(0)
        activity.updatePinDots()
        activity.getBinding().statusText.setText("Incorrect PIN. Try again.")
        activity.getBinding().statusText
            .setTextColor(ThemeResources.getErrorColor(activity.getResources()))
    }
}
