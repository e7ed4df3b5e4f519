package app.reader

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun pageBitmapLoader(
    activity: BookReaderActivity,
    pageIndex: Int,
    renderer: PdfRenderer
) {
    // Rendering runs on IO. The view updates below run after withContext returns to the caller's
    // context.
    val bitmap = withContext(Dispatchers.IO) {
        // The bitmap holds four times the page's pixels: a 600x800 page becomes 1200x1600
        // ARGB_8888, about 7.7 MB.
        val page = renderer.openPage(pageIndex)
        try {
            // Rendered at twice the page size for a sharper image
            val pageBitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
            page.render(pageBitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
            pageBitmap
        } finally {
            // PdfRenderer allows one open page at a time, so the page must be closed before the
            // next openPage, even when rendering fails.
            page.close()
        }
    }
    val previousBitmap = activity.currentBitmap
    activity.currentBitmap = bitmap
    activity.binding.pageImage.setImageBitmap(bitmap)
    if (activity.isReadingAloud) {
        activity.readCurrentPage(true)
    }
    // The old bitmap is recycled only after the view shows the new one, so the view never draws a
    // recycled bitmap.
    previousBitmap?.recycle()
    val pageNumber = pageIndex + 1
    activity.binding.pageIndicator.text = "$pageNumber / ${activity.pageCount}"
    val pageCount = activity.pageCount
    activity.binding.pageProgress.progress =
        if (pageCount > 0) (pageNumber.toFloat() / pageCount * 100).toInt() else 0
    activity.binding.previousButton.isEnabled = pageIndex > 0
    // A one-page book disables both buttons.
    activity.binding.nextButton.isEnabled = pageIndex < activity.pageCount - 1
}
