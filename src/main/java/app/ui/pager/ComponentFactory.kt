/*
 * Builds or looks up UI, navigation and database objects, choosing the work by an integer mode and
 * casting an untyped source to whatever that mode needs. Some modes start work (posting a dots
 * refresh), some construct objects (view models, a navigation inflater, a SQLite helper), and
 * several just return the source cast to a fragment type. Other modes forward to a nested
 * ComponentFactory, so factories can be chained and resolved lazily. The largest branch creates a
 * NavController for a NavHostFragment, restores its saved navigator and back stack state,
 * registers save hooks, and then sets the navigation graph.
 */
package app.ui.pager

import android.app.Application
import android.database.sqlite.SQLiteOpenHelper
import android.os.BaseBundle
import android.os.Build
import android.os.Bundle
import androidx.fragment.app.z_2
import androidx.lifecycle.SavedStateHandlesVM
import androidx.lifecycle.T_2
import androidx.lifecycle.X_2
import androidx.lifecycle.d0_2
import androidx.lifecycle.f0_2
import androidx.navigation.NavBackStackEntryState
import androidx.navigation.fragment.NavHostFragment
import collections.BackStackDeque
import com.sytavia.rwanda.presentation.discover.DiscoverFragment
import com.sytavia.rwanda.presentation.home.HomeFragment
import com.sytavia.rwanda.presentation.library.LibraryFragment
import com.sytavia.rwanda.presentation.profile.ProfileFragment
import database.DatabaseCallback
import database.DatabaseConfig
import database.DatabaseHelper
import dotsindicator.BaseDotsIndicator
import kotlin.jvm.internal.Lambda
import navfragment.DialogFragmentNavigator
import navfragment.FragmentNavigator
import navigation.NavBackStackEntry
import app.viewmodel2.NavController
import app.viewmodel2.NavControllerViewModel
import navigation.NavInflater
import providers.ValueProvider
import tasks.ui.TasksFragment
import app.timetable.TimetableFragment
import app.profile.ViewModelOwner

/**
 * The factory has no arguments and is invoked as a function; mode and source are fixed at
 * construction, and a source of the wrong type for its mode fails with ClassCastException when
 * invoked.
 */
class ComponentFactory(val mode: Int, val source: Any?) : Lambda<Any?>(0),
    () -> Any? {
    override fun invoke(): Any? {
        // Modes 4, 6, 9, 12, 16 and 18 return the source unchanged but cast to a fragment type;
        // modes 5, 7, 10, 13, 17 and any unlisted mode invoke a nested ComponentFactory and cast
        // its result to f0_2.
        return when (mode) {
            0 -> {
                val dotsIndicator = source as BaseDotsIndicator
                // Posting queues the refresh on the view's message queue, so it runs later on the
                // UI thread rather than inside this call; the branch itself yields Unit.
                dotsIndicator.post(DotsRefreshTask(dotsIndicator, 0))
                Unit
            }

            1 -> {
                val owner = source as f0_2
                // Asks d0_2 (built from the owner and T_2(0)) for a SavedStateHandlesVM under a
                // fixed key, so repeated calls on the same owner ask for the same key.
                d0_2(owner, T_2(0))
                    .b(SavedStateHandlesVM::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as SavedStateHandlesVM
            }

            2 -> {
                val entry = source as NavBackStackEntry
                val entryContext = entry.e
                val applicationContext = entryContext?.applicationContext
                // The safe cast leaves application null when the entry has no context or its
                // application context is not an Application, and X_2 is still constructed with
                // that null.
                val application = applicationContext as? Application
                val arguments = entry.c()
                X_2(application, entry, arguments)
            }

            3 -> {
                val navController = source as NavController
                // The inflater is built from two of the controller's own fields, so it shares them
                // with the controller it came from.
                NavInflater(navController.a_3, navController.w)
            }

            4 -> source as DiscoverFragment

            5 -> (source as ComponentFactory).invoke() as f0_2

            6 -> source as HomeFragment

            7 -> (source as ComponentFactory).invoke() as f0_2

            8 -> {
                // Creates the host fragment's NavController and restores its saved state
                val fragment = source as NavHostFragment
                // i() yields null before the fragment is attached, and creation stops with an
                // exception instead of building a controller without a context.
                val context = fragment.i()
                    ?: throw IllegalStateException("NavController cannot be created before the fragment is attached")
                val navController = NavController(context)
                // The observer is detached from the previous owner before p is reassigned;
                // reassigning first would lose the reference needed to detach it.
                if (fragment != navController.p) {
                    val owner = navController.p
                    val observer = navController.t
                    if (owner != null) {
                        owner.e()?.f(observer)
                    }
                    navController.p = fragment
                    fragment.S.a(observer)
                }
                val viewModelStore = fragment.d()
                val currentViewModel = navController.q
                val factory = NavControllerViewModel.b
                var graphId = 0
                // If the controller's q differs from the model the store provides, it is replaced,
                // but only while g is empty; a non-empty g makes this throw.
                if (currentViewModel != d0_2(viewModelStore, factory, 0).a(NavControllerViewModel::class.java) as NavControllerViewModel) {
                    if (!navController.g.isEmpty()) {
                        throw IllegalStateException("ViewModelStore should be set before setGraph call")
                    }
                    navController.q =
                        d0_2(viewModelStore, factory, 0).a(NavControllerViewModel::class.java) as NavControllerViewModel
                }
                // The dialog navigator is registered before the fragment navigator, both using the
                // child fragment manager.
                val dialogNavigator = DialogFragmentNavigator(fragment.K(), fragment.childFragmentManager)
                val navigatorProvider = navController.w
                navigatorProvider.a(dialogNavigator)
                val navigatorContext = fragment.K()
                val childFragmentManager = fragment.childFragmentManager
                val fragmentId = fragment.A
                // Falls back to the default container id when the fragment has no id of its own
                val containerId = if (fragmentId == 0 || fragmentId == -1) 2131362328 else fragmentId
                navigatorProvider.a(FragmentNavigator(navigatorContext, childFragmentManager, containerId))
                // The saved bundle is null on first creation, which skips the whole restore block.
                val savedState = (fragment.W.f as androidx.appcompat.widget.v_2)
                    .c("android-support-nav:fragment:navControllerState")
                if (savedState != null) {
                    // The class loader is set before any parcelable is read so that entries can be
                    // unmarshalled.
                    savedState.classLoader = context.classLoader
                    navController.d = savedState.getBundle("android-support-nav:controller:navigatorState")
                    navController.e = savedState.getParcelableArray("android-support-nav:controller:backStack")
                    val backStackStates = navController.o
                    backStackStates.clear()
                    val backStackDestIds = savedState.getIntArray("android-support-nav:controller:backStackDestIds")
                    val backStackIds = savedState.getStringArrayList("android-support-nav:controller:backStackIds")
                    // Destination ids and string ids are paired by position; e.g. dest ids [5, 7]
                    // and ids ["a", "b"] put 5 to "a" and 7 to "b". Nothing is paired when either
                    // array is absent.
                    if (backStackDestIds != null && backStackIds != null) {
                        var index = 0
                        for (destId in backStackDestIds) {
                            navController.n.put(destId, backStackIds[index])
                            index++
                        }
                    }
                    // Each listed id has its own parcelable array under a key suffixed with that
                    // id, e.g. id "x" reads "android-support-nav:controller:backStackStates:x";
                    // ids without an array are skipped.
                    val stateIds = savedState.getStringArrayList("android-support-nav:controller:backStackStates")
                    if (stateIds != null) {
                        for (id in stateIds) {
                            val parcelableArray = savedState.getParcelableArray(
                                "android-support-nav:controller:backStackStates:$id"
                            )
                            if (parcelableArray != null) {
                                val length = parcelableArray.size
                                // The deque's storage is sized to the saved array length, and
                                // entries are appended in their saved order.
                                val deque = BackStackDeque(0)
                                val elements: Array<Any?>
                                if (length == 0) {
                                    elements = BackStackDeque.EMPTY_ELEMENTS
                                } else {
                                    if (length <= 0) {
                                        throw IllegalArgumentException("Illegal Capacity: $length")
                                    }
                                    elements = arrayOfNulls(length)
                                }
                                deque.elements = elements
                                for (parcelable in parcelableArray) {
                                    deque.addLast(parcelable as NavBackStackEntryState)
                                }
                                backStackStates.put(id, deque)
                            }
                        }
                    }
                    navController.f_2 = savedState.getBoolean("android-support-nav:controller:deepLinkHandled")
                }
                (fragment.W.f as androidx.appcompat.widget.v_2)
                    .f("android-support-nav:fragment:navControllerState", z_2(4, navController))
                val graphIdState: BaseBundle? = (fragment.W.f as androidx.appcompat.widget.v_2)
                    .c("android-support-nav:fragment:graphId")
                // A graph id restored from saved state overrides d0.
                if (graphIdState != null) {
                    fragment.d0 = graphIdState.getInt("android-support-nav:fragment:graphId")
                }
                (fragment.W.f as androidx.appcompat.widget.v_2)
                    .f("android-support-nav:fragment:graphId", z_2(5, fragment))
                // A nonzero d0 sets its graph with no start arguments; otherwise the graph id and
                // start arguments come from the fragment's arguments, e.g. d0 = 0 and an argument
                // graph id of 42 set graph 42 with those start arguments, while 0 in both sets no
                // graph.
                val currentGraphId = fragment.d0
                val navInflater = navController.D
                var startDestinationArgs: Bundle? = null
                if (currentGraphId != 0) {
                    navController.r((navInflater.value as NavInflater).b(currentGraphId), null)
                } else {
                    val arguments = fragment.j
                    if (arguments != null) {
                        graphId = arguments.getInt("android-support-nav:fragment:graphId")
                    }
                    if (arguments != null) {
                        startDestinationArgs = arguments.getBundle("android-support-nav:fragment:startDestinationArgs")
                    }
                    if (graphId != 0) {
                        navController.r((navInflater.value as NavInflater).b(graphId), startDestinationArgs)
                    }
                }
                // The controller is returned whether or not a graph was set.
                navController
            }

            9 -> source as LibraryFragment

            10 -> (source as ComponentFactory).invoke() as f0_2

            11 -> (source as ValueProvider).provide()

            12 -> source as ProfileFragment

            13 -> (source as ComponentFactory).invoke() as f0_2

            14 -> (source as ViewModelOwner).invoke() as f0_2

            15 -> {
                val sdkInt = Build.VERSION.SDK_INT
                val config = source as DatabaseConfig
                if (sdkInt >= 23) {
                    val name = config.name
                }
                val context = config.context
                // A new DatabaseCallback with its database cleared is handed to the helper.
                val databaseRef = DatabaseCallback()
                databaseRef.database = null
                val name = config.name
                val callback = config.callback
                val helper: SQLiteOpenHelper = DatabaseHelper(context, name, databaseRef, callback)
                // The write-ahead logging flag from the config is applied to the helper before it
                // is returned.
                helper.setWriteAheadLoggingEnabled(config.writeAheadLoggingEnabled)
                helper
            }

            16 -> source as TasksFragment

            17 -> (source as ComponentFactory).invoke() as f0_2

            18 -> source as TimetableFragment

            else -> (source as ComponentFactory).invoke() as f0_2
        }
    }
}
