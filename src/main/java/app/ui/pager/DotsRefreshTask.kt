/*
 * Refreshes a dots indicator on the UI thread, choosing its work by mode. Mode 2 makes the number
 * of dots match the pager's item count, resizes every dot, and swaps the pager's page change
 * callback for a new one before pushing the current page to it. Other modes call c() on the
 * indicator.
 */
package app.ui.pager

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import dotsindicator.BaseDotsIndicator
import injection.ActivityRetainedComponentBuilderImpl
import listeners.PageChangeListener
import util.Util

class DotsRefreshTask(
    val dotsIndicator: BaseDotsIndicator,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> dotsIndicator.c()
            1 -> dotsIndicator.c()
            2 -> {
                val dots = dotsIndicator.e
                // Add or remove dots until their count matches the pager's item count
                if (dots.size < (dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl).itemCount()) {
                    val dotsNeeded: Int =
                        (dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl).itemCount() - dots.size
                    // The shortfall is passed to a(); e.g. 3 dots and 5 items pass 2.
                    dotsIndicator.a(dotsNeeded)
                } else if (dots.size > (dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl).itemCount()) {
                    val dotsToRemove: Int =
                        dots.size - (dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl).itemCount()
                    // Dots are removed from the end of both the layout and the list, keeping the
                    // two aligned; e.g. 5 dots and 3 items remove the last 2.
                    for (i in 0 until dotsToRemove) {
                        val indicator = dotsIndicator as DotsIndicator
                        val linearLayout = indicator.linearLayout
                        linearLayout.removeViewAt(linearLayout.childCount - 1)
                        indicator.e.removeAt(indicator.e.size - 1)
                    }
                }
                dotsIndicator.d()

                for (dot in dots as ArrayList<ImageView>) {
                    // The size h is truncated to an Int and applied to every dot.
                    val size: Int = dotsIndicator.h.toInt()
                    Util.setSize(dot, size)
                }

                val viewPager = (dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl).target as ViewPager2
                // A null adapter counts as zero items, so callbacks are only rewired when the
                // pager has items.
                if ((viewPager.adapter?.itemCount ?: 0) > 0) {
                    // Replace the previously registered page change callback with a fresh one
                    val adapterProxy = dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl
                    // The old wrapper is removed first, so repeated refreshes do not leave several
                    // callbacks registered.
                    val previousListener = adapterProxy.pageCallback as PageListenerWrapper?
                    if (previousListener != null) {
                        ((adapterProxy.target as ViewPager2).g.b as ArrayList<Any?>)
                            .remove(previousListener)
                    }
                    val pageChangeListener = PageChangeListener(dotsIndicator as DotsIndicator)
                    val newProxy = dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl
                    val listener = PageListenerWrapper(pageChangeListener)
                    newProxy.pageCallback = listener
                    ((newProxy.target as ViewPager2).g.b as ArrayList<Any?>)
                        .add(listener)
                    // Reporting the current item with zero offset makes the indicator show the
                    // current page at once, without waiting for a scroll.
                    pageChangeListener.onPageScrolled(
                        ((dotsIndicator.k!! as ActivityRetainedComponentBuilderImpl).target as ViewPager2).currentItem,
                        0F
                    )
                }
            }
            else -> dotsIndicator.c()
        }
    }
}
