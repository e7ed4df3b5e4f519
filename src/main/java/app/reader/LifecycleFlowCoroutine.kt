package app.reader

import androidx.lifecycle.U_2
import com.sytavia.rwanda.presentation.reader.BookReaderActivity

/**
 * Returns only when U_2.g returns; the collector keeps a reference to the activity.
 */
internal suspend fun lifecycleFlowCoroutine(activity: BookReaderActivity) {
    U_2.g(activity) { BookStateCollector(activity)() }
}
