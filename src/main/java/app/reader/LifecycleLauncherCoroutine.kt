/*
 * Collects four view-model flows in parallel while the activity is at least STARTED, each into a
 * ReaderEventCollector with its own number. repeatOnLifecycle cancels these collectors when the
 * activity stops and relaunches them on each restart.
 */
package app.reader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import kotlinx.coroutines.launch

internal suspend fun lifecycleLauncherCoroutine(activity: BookReaderActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // collect suspends until its flow ends, so each flow needs its own launch or the later
        // flows would never be collected.
        launch {
            activity.viewModel.book.collect(ReaderEventCollector(activity, 1))
        }
        launch {
            activity.viewModel.currentPage.collect(ReaderEventCollector(activity, 2))
        }
        launch {
            activity.viewModel.bookmarked.collect(ReaderEventCollector(activity, 4))
        }
        launch {
            activity.viewModel.finished.collect(ReaderEventCollector(activity, 3))
        }
    }
}
