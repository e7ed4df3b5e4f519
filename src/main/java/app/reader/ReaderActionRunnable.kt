/*
 * Runs a deferred reader step chosen by code: 0 hides the faded overlay, and any other code clears
 * the finished flag.
 */
package app.reader

import android.view.View
import com.sytavia.rwanda.presentation.reader.BookReaderActivity

class ReaderActionRunnable(
    private val activity: BookReaderActivity,
    private val action: Int
) : Runnable {

    override fun run() {
        when (action) {
            // hide the overlay after its fade-out
            0 -> {
                activity.binding.overlay.visibility = View.GONE
                // Alpha is reset to 1 so the overlay is visible the next time it is shown.
                activity.binding.overlay.alpha = 1f
            }

            1 -> activity.viewModel.setFinished(false)

            else -> activity.viewModel.setFinished(false)

        }
    }
}
