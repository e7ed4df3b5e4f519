/*
 * Reads one PDF page aloud. On the IO dispatcher it loads the activity's PDF with PDFBox and
 * extracts that page's text, then speaks it with QUEUE_FLUSH, which replaces any queued speech,
 * and marks the view model as speaking. With no file, a failed extraction or blank text, it speaks
 * the page number instead and shows a toast.
 */
package app.reader

import android.speech.tts.TextToSpeech
import android.widget.Toast
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pageSpeechCoroutine(activity: BookReaderActivity, pageIndex: Int) {
    val text = withContext(Dispatchers.IO) {
        val file = activity.pdfFile
        if (file != null) {
            try {
                val document = PDDocument.load(file)
                try {
                    val stripper = PDFTextStripper()
                    // Text is extracted from the current page only
                    val pageNumber = pageIndex + 1
                    // PDFTextStripper pages are 1-based, so pageIndex 0 becomes start and end page
                    // 1, a single page.
                    stripper.startPage = pageNumber
                    stripper.endPage = pageNumber
                    val pageText = stripper.getText(document).trim()
                    return@withContext pageText
                } finally {
                    document.close()
                }
            } catch (e: Exception) {
                // The exception is not rethrown, so the block yields the empty string below and
                // the page-number fallback is spoken.
                e.printStackTrace()
            }
        }
        ""
    }
    if (!text.isBlank()) {
        // The timestamp keeps each utterance ID unique when the same page is read again.
        val utteranceId = "page_${pageIndex}_${System.currentTimeMillis()}"
        activity.textToSpeech?.speak(text, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        activity.viewModel.isSpeaking.value = true
    } else {
        val fallback = "Page ${pageIndex + 1} of ${activity.pageCount}"
        val utteranceId = "fallback_$pageIndex"
        activity.textToSpeech?.speak(fallback, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
        activity.viewModel.isSpeaking.value = true
        Toast.makeText(activity, "No text found, reading page number", Toast.LENGTH_SHORT).show()
    }
}
