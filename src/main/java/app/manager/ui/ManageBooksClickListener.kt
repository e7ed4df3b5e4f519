/*
 * Handles view clicks on the manage-books screen. Kind 0 opens the add/edit book screen with no
 * book extra. Any other kind undoes a deletion by saving the book kept in fragment.book again, in
 * the view model's scope.
 */
package app.manager.ui

import android.content.Intent
import android.view.View
import com.sytavia.rwanda.presentation.manager.books.AddEditBookActivity
import com.sytavia.rwanda.presentation.manager.books.ManageBooksFragment
import manager.SaveBookCoroutine
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ManageBooksClickListener(
    private val fragment: ManageBooksFragment,
    private val kind: Int
) : android.view.View.OnClickListener {
    override fun onClick(v: android.view.View) {
        when (kind) {
            0 -> {
                val intent =
                    Intent(fragment.requireContext(), AddEditBookActivity::class.java)
                fragment.startActivity(intent)
            }
            else -> {
                // Undo: save the last deleted book again
                fragment.book?.let { book ->
                    val viewModel = fragment.viewModel
                    // This runs only when fragment.book is non-null. The field is not cleared
                    // here, so each further tap saves the same book again.
                    viewModel.viewModelScope.launch {
                        SaveBookCoroutine(viewModel, book).invoke()
                    }
                }
            }
        }
    }
}
