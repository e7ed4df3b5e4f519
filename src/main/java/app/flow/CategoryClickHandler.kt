package app.flow

import com.sytavia.rwanda.presentation.library.LibraryFragment

/** A tapped category filters the library by its id. */
class CategoryClickHandler(private val fragment: LibraryFragment) : (Any?) -> Unit {
    override fun invoke(categoryId: Any?) {
        fragment.viewModel.updateCategoryId(categoryId as Long)
    }
}
