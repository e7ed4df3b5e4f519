/*
 * Any click closes the dialog held since construction; the clicked view is not inspected.
 */
package app.flow

import android.app.Dialog
import android.view.View

/** Closes the sheet it was given (its cancel button). */
class ProfileStatements(private val sheet: Dialog, private val kind: Int) : View.OnClickListener {
	override fun onClick(view: View) {
		sheet.dismiss()
	}
}
