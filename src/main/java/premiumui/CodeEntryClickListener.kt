/*
 * Handles CodeEntryActivity's close and submit buttons through one class, chosen by kind. A submit
 * reads the typed code and the device's ANDROID_ID, then runs ValidateAccessCode in the activity's
 * lifecycleScope, so the work is cancelled if the activity is destroyed.
 */
package premiumui

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.accesscode.ValidateAccessCode
import com.sytavia.rwanda.presentation.premium.CodeEntryActivity
import kotlinx.coroutines.launch

/**
 * CodeEntryActivity's buttons. Kind 0 closes the screen. Any other kind redeems the typed code for
 * the activity's profile: success finishes with RESULT_OK, a failure shows the reason.
 */
class CodeEntryClickListener(
    private val activity: CodeEntryActivity,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> activity.finish()
            else -> {
                // One submission at a time; editing the code allows the next one.
                if (activity.codeSubmitted) return
                // Set before launching and cleared only by CodeInputWatcher, so after a failed
                // attempt the same code cannot be sent again until the text changes.
                activity.codeSubmitted = true
                val code = activity.binding.codeInput.text.toString()
                // A null ANDROID_ID becomes an empty string.
                val deviceId = Settings.Secure.getString(activity.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
                activity.lifecycleScope.launch {
                    ValidateAccessCode(activity.viewModel, code, activity.profileId, deviceId) { success, message ->
                        if (success) {
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                        } else {
                            Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                        }
                    }
                }
            }
        }
    }
}
