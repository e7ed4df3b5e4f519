/*
 * Keeps a weakly held menu view in step with navigation by checking the items that
 * matchDestination pairs with each new destination. When the view has been collected, the listener
 * removes itself from the controller it was built with, not from the one passed to the callback.
 */
package navmenu

import app.data.dao.matchDestination
import app.viewmodel2.ActionCallback
import app.viewmodel2.NavController
import app.viewmodel2.NavGraph
import com.google.android.material.navigation.m_2
import java.lang.ref.WeakReference

/**
 * A destination change listener that checks the menu item matching the new destination
 * and unregisters itself once the view is gone.
 */
class WeakMenuDestinationListener(
    private val viewRef: WeakReference<m_2>,
    private val controller: NavController
) {
    fun onDestinationChanged(
        controller: NavController,
        destination: ActionCallback
    ) {
        val view = viewRef.get()
        if (view == null) {
            this.controller.destinationListeners -= this
            return
        }
        // Graph destinations are skipped, so no item is checked for them.
        if (destination is NavGraph) {
            return
        }
        val menu = view.getMenu()
        val size = menu.size()
        // This loop only sets items to checked and never unchecks any.
        for (h in 0..<size) {
            val item = menu.getItem(h)
            if (
                matchDestination(
                    destination,
                    item.getItemId()
                )
            ) {
                item.setChecked(true)
            }
        }
    }
}
