/*
 * Handles a click on an item in one discover section, picked by kind. Kinds 0 to 2 open the
 * clicked Book. Any other kind treats the item as a CurriculumPath and navigates to the browse
 * screen.
 */
package app.discover

import android.os.Bundle
import androidx.navigation.Navigation
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.CurriculumPath
import com.sytavia.rwanda.presentation.discover.DiscoverFragment

class DiscoverItemClickListener(
    private val fragment: DiscoverFragment,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> fragment.openBook(p1 as Book)
            1 -> fragment.openBook(p1 as Book)
            2 -> fragment.openBook(p1 as Book)
            else -> {
                val path = p1 as CurriculumPath
                // The path's id is passed to the browse destination as the category_id argument.
                val argId = Bundle().apply { putLong("category_id", path.id) }
                val navView = fragment.getView()
                // Navigation needs a view, so if the fragment's view is gone the click is ignored.
                if (navView != null) {
                    Navigation.findNavController(navView).navigate(R.id.browseFragment, argId, null)
                }
            }
        }
    }
}
