/*
 * Packs several no-argument callbacks into one class: each constructor stores two captured objects
 * and a branch number, and invoke() later casts the captures back and runs the matching body. One
 * body marks every in-progress navigation transition complete, logging each one when verbose
 * logging is on. Another calls e on the navigator state with a stored entry. The rest return a
 * ViewModel factory, preferring the lazily resolved owner's default factory and falling back to
 * the fragment's own.
 */
package app.viewmodel2

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavigatorState
import com.sytavia.rwanda.presentation.discover.DiscoverFragment
import com.sytavia.rwanda.presentation.home.HomeFragment
import com.sytavia.rwanda.presentation.library.LibraryFragment
import com.sytavia.rwanda.presentation.profile.ProfileFragment
import app.profile.SettingsFragment
import tasks.ui.TasksFragment
import app.timetable.TimetableFragment
import kotlin.jvm.internal.Lambda

// Several small lambdas share this class; capture_2 selects the body that invoke() runs.
class ViewModelLambda : Lambda<Any>, () -> Any {
    /**
     * Holds the navigator state for branches 0 and 3, and the fragment for the factory branches.
     */
    @JvmField val capture_0: Any
    /**
     * Holds the entry for branch 0, the fragment for branch 3, or the lazy owner for the factory
     * branches.
     */
    @JvmField val capture_1: Any
    /**
     * Fixed at construction: the other two constructors set 0 and 3, and the Lazy constructor
     * copies kind.
     */
    @JvmField val capture_2: Int

    // The entry argument only tells this constructor apart from the others.
    constructor(fragment: Fragment, entry: NavBackStackEntry, state: NavigatorState) : super(0) {
        // Branch 3 runs the transition-completion loop when invoked.
        this.capture_2 = 3
        this.capture_0 = state
        this.capture_1 = fragment
    }

    override fun invoke(): Any {
        when (capture_2) {
            // Calls e on the state with the stored entry, then returns Unit.
            0 -> {
                (capture_0 as NavigatorState).e(capture_1 as NavBackStackEntry)
                return Unit
            }
            // Reading value resolves the lazy owner on first use. If the owner does not implement
            // HasDefaultViewModelProviderFactory, the as? cast yields null and the fragment's
            // factory is used instead.
            1 -> return ((capture_1 as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (capture_0 as DiscoverFragment).defaultViewModelProviderFactory
            2 -> return ((capture_1 as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (capture_0 as HomeFragment).defaultViewModelProviderFactory
            3 -> {
                val state = capture_0 as NavigatorState
                // Reads the current set once and marks every listed entry complete, so an empty
                // set does nothing.
                for (entry in state.transitionsInProgress.value) {
                    // The check uses the FragmentManager tag while the message is written under
                    // FragmentNavigator, so verbose logging must be enabled for FragmentManager
                    // for these lines to appear.
                    if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                        Log.v(
                            "FragmentNavigator",
                            "Marking transition complete for entry $entry due to fragment ${capture_1 as Fragment} viewmodel being cleared"
                        )
                    }
                    state.markTransitionComplete(entry)
                }
                return Unit
            }
            4 -> return ((capture_1 as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (capture_0 as LibraryFragment).defaultViewModelProviderFactory
            5 -> return ((capture_1 as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (capture_0 as ProfileFragment).defaultViewModelProviderFactory
            6 -> return ((capture_1 as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (capture_0 as SettingsFragment).defaultViewModelProviderFactory
            7 -> return ((capture_1 as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (capture_0 as TasksFragment).defaultViewModelProviderFactory
            else -> return ((capture_1 as Lazy<*>).value as ViewModelStoreOwner as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: (capture_0 as TimetableFragment).defaultViewModelProviderFactory
        }
    }

    /**
     * kind picks the fragment cast: 1 Discover, 2 Home, 4 Library, 5 Profile, 6 SettingsFragment,
     * 7 Tasks, anything else Timetable. A mismatch throws ClassCastException only when the owner
     * gives no factory. Passing 0 or 3 runs a branch that casts these captures to the wrong types.
     */
    constructor(fragment: Fragment, owner: Lazy<ViewModelStoreOwner>, kind: Int) : super(0) {
        this.capture_2 = kind
        this.capture_0 = fragment
        this.capture_1 = owner
    }

    // The flag only tells this constructor apart from the others.
    constructor(state: NavigatorState, entry: NavBackStackEntry, flag: Boolean) : super(0) {
        // Branch 0 calls e on the state with this entry when invoked.
        this.capture_2 = 0
        this.capture_0 = state
        this.capture_1 = entry
    }
}
