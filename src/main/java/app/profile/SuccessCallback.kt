/*
 * A function object that can be passed wherever a no-argument Unit callback is expected, run once
 * a PIN or nickname change is saved.
 */
package app.profile

import android.widget.Toast
import androidx.appcompat.app.AlertDialog

/** After a saved change: closes the dialog and confirms it (kind 0 PIN, any other nickname). */
class SuccessCallback(val fragment: SettingsFragment, val dialog: AlertDialog, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Dismissing comes first, so the dialog closes even if the toast step below throws because
        // the fragment has detached.
        dialog.dismiss()
        val msg = if (kind == 0) "✅ PIN updated" else "✅ Nickname updated"
        Toast.makeText(fragment.requireContext(), msg, Toast.LENGTH_SHORT).show()
    }
}
