package app.flow

import androidx.lifecycle.U_2
import com.sytavia.rwanda.presentation.library.LibraryFragment

/**
 * A new launcher bound to this fragment is built on every call.
 */
suspend fun LibraryFragment.launchLibraryCollection() {
    U_2.g(viewLifecycleOwner) { launchLibraryCollectors(this@launchLibraryCollection) }
}
