/*
 * Acts as the home screen's item-click callback. Kinds 0 to 3 cast the clicked item to Book and
 * hand it to the fragment's openBook. Any other kind casts it to Category and navigates to the
 * catalog screen with that category's id.
 */
package home

import android.os.Bundle
import androidx.navigation.Navigation
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.Category
import com.sytavia.rwanda.presentation.home.HomeFragment

class HomeClickHandler(
    private val kind: Int,
    private val fragment: HomeFragment,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        when (kind) {
            0 -> {
                // A non-Book item makes this cast throw ClassCastException; the same holds for the
                // Category cast below.
                item as Book
                fragment.openBook(item)
                return@invoke
            }

            1 -> {
                item as Book
                fragment.openBook(item)
                return@invoke
            }

            2 -> {
                item as Book
                fragment.openBook(item)
                return@invoke
            }

            3 -> {
                item as Book
                fragment.openBook(item)
                return@invoke
            }

            else -> {
                item as Category

                val args = Bundle().apply {
                    // The id travels in the navigation arguments under the key category_id.
                    putLong("category_id", item.id)
                }

                // If the fragment has no view, the click is dropped instead of navigating.
                fragment.view?.also { view ->
                    Navigation.findNavController(view).navigate(
                        R.id.catalogFragment,
                        args,
                        null
                    )
                }
                return@invoke
            }
        }
    }
}
