package app.catalog

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import app.di.ActivityRetainedComponentBuilderImpl
import app.discover.DiscoverItemClickListener
import app.flow.CategoryClickHandler
import app.flow.LibraryEventHandler
import com.sytavia.rwanda.domain.model.Category
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

/**
 * One listener serves several adapters. type chooses the cast for adapter and the callback that
 * receives the clicked item.
 */
class ItemClickListener(
    val position: Int,
    val type: Int,
    val adapter: Any
) : View.OnClickListener {
    /**
     * position is fixed at bind time. If type and adapter do not agree, the cast throws.
     */
    override fun onClick(v: View?) {
        when (type) {
            // These codes differ from MultiTypeAdapter.type: code 2 serves its type 1, code 3 its
            // type 2, and code 4 its type 3.
            0 -> (adapter as MultiTypeAdapter).let { (it.callback as LibraryEventHandler).invoke(it.items[position]) }
            1 -> (adapter as FeaturedBookAdapter).let { it.listener.invoke(it.items[position]) }
            2 -> (adapter as MultiTypeAdapter).let { it.callback.invoke(it.items[position]) }
            // Only the category id is passed on, so items at this position must be Category.
            3 -> (adapter as MultiTypeAdapter).let { (it.callback as CategoryClickHandler).invoke((it.items[position] as Category).id) }
            4 -> (adapter as MultiTypeAdapter).let { (it.callback as DiscoverItemClickListener).invoke(it.items[position]) }
            else -> {
                val dots = adapter as DotsIndicator
                if (dots.dotsClickable) { // Check if clicking is enabled
                    val vp = dots.pager
                    // A missing pager counts as zero items, so the click is ignored. A position at
                    // or beyond the item count is ignored too.
                    if (position < (if (vp != null) (vp as ActivityRetainedComponentBuilderImpl).itemCount() else 0)) {
                        val viewPager = (dots.pager!! as ActivityRetainedComponentBuilderImpl).target as ViewPager2
                        viewPager.r.f
                        viewPager.b(position)
                    }
                }
            }
        }
    }
}
