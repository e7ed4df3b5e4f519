/*
 * Handles an action on one book from the manage-books screen by kind. Kind 0 opens the add/edit
 * book screen with the book passed under the "book" extra, while any other kind asks the user to
 * confirm before deleting.
 */
package app.manager.ui

import android.content.Intent
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.manager.books.AddEditBookActivity
import com.sytavia.rwanda.presentation.manager.books.ManageBooksFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

class BookActionHandler(
    private val fragment: ManageBooksFragment,
    private val kind: Int
) : (@kotlin.ParameterName(name = "book") Book) -> Unit {
    override fun invoke(book: Book) {
        when (kind) {
        0 -> {
            val intent = Intent(fragment.requireContext(), AddEditBookActivity::class.java)
            intent.putExtra("book", book)
            fragment.startActivity(intent)
        }
        else -> {
            // The book is deleted only if the user taps Delete, which hands it to
            // DialogClickListener kind 0. Cancel passes a null listener, so that button just
            // closes the dialog.
            AlertDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_SytaVia_Dialog)
                .setTitle("Delete Book")
                .setMessage("Are you sure you want to delete \"${book.title}\"? This cannot be undone.")
                .setPositiveButton("Delete", DialogClickListener(0, fragment, book))
                .setNegativeButton("Cancel", null)
                .show()
        }
        }
    }
}
