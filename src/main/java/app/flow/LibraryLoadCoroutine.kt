/*
 * Runs launchLibraryCollectors each time the view lifecycle reaches STARTED, cancelling that run
 * when it drops below STARTED.
 */
package app.flow

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sytavia.rwanda.presentation.library.LibraryFragment

suspend fun LibraryFragment.launchLibraryCollection() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { launchLibraryCollectors(this@launchLibraryCollection) }
}
