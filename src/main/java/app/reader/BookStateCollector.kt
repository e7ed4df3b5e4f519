/*
 * Feeds the reader view model's reward events to ReaderEventCollector in mode 0, suspending while
 * it collects.
 */
package app.reader

import com.sytavia.rwanda.presentation.reader.BookReaderActivity

class BookStateCollector(private val activity: BookReaderActivity) {

    suspend operator fun invoke() {
        activity.viewModel.rewardEvents.collect(
            ReaderEventCollector(activity, 0)
        )
    }
}
