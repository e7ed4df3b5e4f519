package app.reader

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sytavia.rwanda.presentation.reader.BookReaderActivity

/**
 * Returns only when repeatOnLifecycle returns; the collector keeps a reference to the activity.
 */
internal suspend fun lifecycleFlowCoroutine(activity: BookReaderActivity) {
    activity.repeatOnLifecycle(Lifecycle.State.STARTED) { BookStateCollector(activity)() }
}
