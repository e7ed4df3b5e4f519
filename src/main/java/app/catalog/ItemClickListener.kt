/*
 * Click listener that finds the item at a saved position in an adapter and hands it to that
 * adapter's listener. It chooses the adapter and listener casts by type.
 */
package app.catalog

import android.view.View
import app.discover.DiscoverItemClickListener
import app.flow.CategoryClickHandler
import app.flow.LibraryEventHandler
import com.sytavia.rwanda.domain.model.Category

class ItemClickListener(
    val position: Int,
    val type: Int,
    val adapter: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Types 0, 2, 3 and 4 expect a MultiTypeAdapter and 1 a FeaturedBookAdapter. Type 3 passes
        // the Category id, the others pass the item. Any other value does nothing.
        when (type) {
            0 -> (adapter as MultiTypeAdapter).let { (it.callback as LibraryEventHandler).invoke(it.items[position]) }
            1 -> (adapter as FeaturedBookAdapter).let { it.listener.invoke(it.items[position]) }
            2 -> (adapter as MultiTypeAdapter).let { it.callback.invoke(it.items[position]) }
            3 -> (adapter as MultiTypeAdapter).let { (it.callback as CategoryClickHandler).invoke((it.items[position] as Category).id) }
            4 -> (adapter as MultiTypeAdapter).let { (it.callback as DiscoverItemClickListener).invoke(it.items[position]) }
        }
    }
}
