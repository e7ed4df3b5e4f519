package app.flow

import com.sytavia.rwanda.presentation.library.LibraryFragment

/**
 * Suspends until the books flow completes, handing each emission to this fragment.
 */
suspend fun LibraryFragment.collectLibraryState() {
    getViewModel().books.collect(FragmentStateCollector(this, 3))
}
