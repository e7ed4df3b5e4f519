/*
 * A click handler for one card of the sort sheet: the card's position picks a key string for the
 * library view model.
 */
package app.flow

import android.app.Dialog
import android.view.View
import com.sytavia.rwanda.presentation.library.LibraryFragment

/**
 * Sort card [index] 0 to 3 of the sort sheet: most read, newest, alphabetical, recommended. The
 * choice becomes the filter's sortBy and the sheet closes.
 */
class SortOptionClickListener(
	private val fragment: LibraryFragment,
	private val sheet: Dialog,
	private val index: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		// index must be 0 to 3, or this throws IndexOutOfBoundsException; index 2, for example,
		// gives "title".
		val sortBy = listOf("mostRead", "newest", "title", "recommended")[index]
		fragment.viewModel.updateAuthor(sortBy)
		// The sheet closes only after the model has been updated.
		sheet.dismiss()
	}
}
