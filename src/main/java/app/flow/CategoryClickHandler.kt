/*
 * A function-style handler that applies a tapped category to the library filter.
 */
package app.flow

import android.app.Dialog
import com.sytavia.rwanda.presentation.library.LibraryFragment

/** A tapped category filters the library by its id; a category sheet, if any, closes. */
class CategoryClickHandler(private val fragment: LibraryFragment, private val sheet: Dialog? = null) : (Any?) -> Unit {
    override fun invoke(categoryId: Any?) {
        // The argument must be a non-null Long; any other value makes this cast throw.
        fragment.viewModel.updateCategoryId(categoryId as Long)
        // When there is no sheet, only the filter changes.
        sheet?.dismiss()
    }
}
