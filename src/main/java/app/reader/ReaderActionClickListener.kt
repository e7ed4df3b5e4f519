/*
 * Dispatches taps on the reader screen by an action code fixed when the listener is built: close,
 * bookmark, speak, previous page, next page, voice choice and night mode. Any other code fades the
 * overlay out. Every branch works on state held by the BookReaderActivity and its view model, so
 * the listener keeps only the activity and the code.
 */
package app.reader

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.manager.ui.DialogClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import java.util.Locale
import kotlinx.coroutines.launch

class ReaderActionClickListener(
    private val activity: BookReaderActivity,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (action) {

            // close
            0 -> activity.finish()

            // bookmark
            1 -> {
                // With no book loaded there is nothing to bookmark, so the tap is ignored.
                val currentBook = activity.viewModel.book.value ?: return
                val bookId = currentBook.id
                val page = activity.viewModel.currentPage.value
                activity.viewModel.viewModelScope.launch {
                    activity.viewModel.toggleBookmark(bookId, page)
                }
            }

            // speak
            2 -> {
                // A true finished flag is treated as the stop state: the tap stops speech and
                // clears the flag. Otherwise the current page is spoken in the activity's
                // lifecycle scope.
                if (activity.viewModel.finished.value) {
                    activity.textToSpeech?.stop()
                    activity.viewModel.setFinished(false)
                } else {
                    val page = activity.viewModel.currentPage.value
                    activity.lifecycleScope.launch {
                        activity.speakPage(page)
                    }
                }
            }

            // previous page
            3 -> {
                // Speech is stopped and the flag cleared before turning, so the old page is not
                // read over the new one.
                activity.textToSpeech?.stop()
                activity.viewModel.setFinished(false)
                // This holds the current page, so on page 0 the tap does nothing.
                val prevPage = activity.viewModel.currentPage.value
                if (prevPage > 0) {
                    activity.viewModel.setCurrentPage(prevPage - 1)
                    activity.renderPage(prevPage - 1)
                }
            }

            // next page
            4 -> {
                activity.textToSpeech?.stop()
                activity.viewModel.setFinished(false)
                val nextPage = activity.viewModel.currentPage.value
                // With 10 pages, page 9 is the last and stays put; with 0 pages no move is made.
                if (nextPage < activity.pageCount - 1) {
                    activity.viewModel.setCurrentPage(nextPage + 1)
                    activity.renderPage(nextPage + 1)
                }
            }

            // choose voice
            5 -> {
                // A missing speech engine gives an empty list and the same toast as a single
                // voice.
                val voices = activity.textToSpeech?.voices?.toList() ?: emptyList()
                if (voices.size <= 1) {
                    Toast.makeText(activity, "Only one voice available.", Toast.LENGTH_SHORT).show()
                    return
                }

                val voiceOptions = voices.map { voice ->
                    val locale = voice.locale ?: Locale.getDefault()
                    val country = locale.getDisplayName(Locale.getDefault())
                    // Each label is the locale's display name, a dash and the last 10 characters
                    // of the voice name. Dialog item indexes match voiceOptions because both come
                    // from the same ordered list.
                    val shortName = voice.name.takeLast(10)
                    Pair("$country - $shortName", voice)
                }

                val labels = voiceOptions.map { it.first }.toTypedArray()

                MaterialAlertDialogBuilder(activity).apply {
                    setTitle("Select Voice")
                    setItems(labels, DialogClickListener(4, activity, voiceOptions))
                    setNegativeButton("Cancel", null)
                }.show()
            }

            // night mode
            6 -> {
                activity.nightMode = !activity.nightMode
                // Saved under night_mode_reader with apply, which writes asynchronously, so the
                // choice persists across launches.
                activity.preferencesManager.prefs.edit().putBoolean("night_mode_reader", activity.nightMode).apply()
                activity.applyNightMode(activity.nightMode)
            }

            else -> {//dismiss
                activity.binding.overlay.animate()
                    .alpha(0f)
                    .setDuration(200)
                    .withEndAction (
                        ReaderActionRunnable(activity, 0)
                    ).start()
            }

        }
    }
}
