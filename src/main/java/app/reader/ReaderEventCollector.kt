/*
 * Renders values from the reader's flows onto the BookReaderActivity screen. The action code says
 * which flow is collected and how each value is cast: 0 reward events, 1 the book, 2 the current
 * page, 3 the finished flag, and anything else the bookmarked flag. The casts are unchecked, so a
 * value of another type makes emit throw. Loading a book fills the activity's renderer fields,
 * which page rendering and navigation rely on.
 */
package app.reader

import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import android.view.View
import android.widget.Toast
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import manager.ManagerDialogClickListener

class ReaderEventCollector(
    private val activity: BookReaderActivity,
    private val action: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when(action) {

            // speaking state
            3 -> {
                // True shows the stop icon, matching the speak tap that treats true as the stop
                // state.
                val finished = value as Boolean
                activity.binding.speakIcon.setImageResource(
                    if (finished) R.drawable.ic_speak_stop else R.drawable.ic_speak)
            }

            // current page
            2 -> {
                val page: Int = (value as Number).toInt()
                // Pages are 0-based, so page 4 of 10 shows "5 / 10" and progress (5 / 10 × 100) =
                // 50.
                activity.binding.pageText.text = "${page + 1} / ${activity.pageCount}"
                // A zero page count is guarded, so progress shows 0 instead of coming from a
                // division by zero.
                activity.binding.progressBar.progress = if (activity.pageCount > 0)
                    ((page + 1).toFloat() / activity.pageCount * 100).toInt()
                else 0
            }

            // book
            1 -> {
                // A null book is skipped; otherwise the title is set before the file is checked.
                val book = value as Book?
                book?.let { b ->
                    activity.binding.titleText.text = b.title
                    val file = File(b.filePath)
                    if (!file.exists()) {
                        activity.loadSampleBook()
                        return@let
                    }
                    try {
                        // The descriptor, renderer and page count must all be set before
                        // renderPage draws the view model's current page. Any failure while
                        // opening falls back to the sample book.
                        activity.fileDescriptor = ParcelFileDescriptor.open(file,
                            ParcelFileDescriptor.MODE_READ_ONLY)
                        activity.pdfRenderer = PdfRenderer(activity.fileDescriptor!!)
                        activity.pageCount = activity.pdfRenderer!!.pageCount
                        activity.bookFile = file
                        activity.renderPage(activity.viewModel.currentPage.value)
                    } catch (e: Exception) { e.printStackTrace(); activity.loadSampleBook() }
                }
            }

            // reward events
            0 -> {
                val event = value as ReaderEvent
                when (event) {

                    is CoinsEarned -> {
                        val amount = event.amount
                        activity.binding.coinsText.text = "+$amount 🪙"
                        val banner = activity.binding.xpBanner
                        banner.visibility = View.VISIBLE
                        banner.alpha = 0f
                        banner.translationY = 30f
                        // The banner fades in while rising 30 pixels over 300 ms, and then
                        // ReaderFadeStep runs.
                        banner.animate().alpha(1f).translationY(0f).setDuration(300L)
                            .withEndAction(
                                ReaderFadeStep(banner, 0)
                            ).start()
                    }

                    is LevelUp -> {
                        BookReaderActivity.showInfoCard(activity, event.emoji,
                            "⬆️ Level Up!", "You are now a ${event.title}",
                            "Keep reading to reach the next level!")
                    }

                    is BadgeEarned -> {
                        // The reward text here is fixed and does not come from the event.
                        BookReaderActivity.showInfoCard(activity, event.emoji,
                            "🎉 New Badge!", event.title,
                            "+100✨ XP  +25🪙 Coins!")
                    }

                    is MissionCompleted ->
                        Toast.makeText(activity, "🎯 Mission complete: ${event.missionTitle}!",
                            Toast.LENGTH_LONG).show()

                    is NoReward -> {
                        // NoReward is shown as the last-page prompt offering the quiz; "Maybe
                        // later" only closes the dialog.
                        MaterialAlertDialogBuilder(activity, R.style.ThemeOverlay_SytaVia_Dialog).apply {
                            setTitle("🎉 You reached the last page!")
                            setMessage("Ready to test what you learned? Take a quick quiz and earn bonus coins!")
                            setPositiveButton("Take the Quiz! 🧠",
                                ManagerDialogClickListener(activity, 2))
                            setNegativeButton("Maybe later", null)
                        }.show()
                    }

                }
            }

            // bookmarked state
            else -> {
                // Any action code other than 0 to 3 lands here.
                val isBookmarked = value as Boolean
                activity.binding.bookmarkIcon.setImageResource(
                    if (isBookmarked) R.drawable.ic_bookmark_filled else R.drawable.ic_bookmark_border)
            }
        }
    }
}
