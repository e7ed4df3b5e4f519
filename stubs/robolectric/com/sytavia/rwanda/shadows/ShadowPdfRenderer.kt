/*
 * The renderer shadow holds the loaded PDDocument and its open page, which the page shadow reads
 * by index.
 */
package com.sytavia.rwanda.shadows

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.pdf.LoadParams
import android.graphics.pdf.PdfRenderer
import android.os.ParcelFileDescriptor
import com.tom_roush.pdfbox.android.PDFBoxResourceLoader
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.rendering.PDFRenderer
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.FileInputStream
import java.io.IOException

/**
 * Host-side stand-in (Robolectric shadow) for android.graphics.pdf.PdfRenderer and its Page: Robolectric
 * has no PDF engine (pdfium), so the reader's pages are opened, measured and drawn by pdfbox-android.
 * Registered for the tests and the start in src/test/resources/robolectric.properties (shadows=...).
 */
@Implements(PdfRenderer::class)
class ShadowPdfRenderer {
    @RealObject private lateinit var real: PdfRenderer
    lateinit var doc: PDDocument
    internal var openPage: PdfRenderer.Page? = null
    private var closed = false

    @Implementation
    protected fun __constructor__(input: ParcelFileDescriptor) {
        PDFBoxResourceLoader.init(RuntimeEnvironment.getApplication())
        // don't close this stream: it would close the caller's descriptor
        val bytes = FileInputStream(input.fileDescriptor).readBytes()
        doc = try { PDDocument.load(bytes) } catch (e: IOException) { throw IOException("file not in PDF format or corrupted", e) }
    }

    /**
     * The LoadParams, and so any password, are ignored, unlike the platform, which uses them to
     * open protected files.
     */
    @Implementation(minSdk = 35)
    protected fun __constructor__(input: ParcelFileDescriptor, params: LoadParams) = __constructor__(input)

    @Implementation protected fun getPageCount(): Int = doc.numberOfPages
    /**
     * Always false here; the platform reports the document's own print-scaling preference.
     */
    @Implementation protected fun shouldScaleForPrinting(): Boolean = false

    @Implementation
    protected fun openPage(index: Int): PdfRenderer.Page {
        check(!closed) { "Already closed" }
        check(openPage == null) { "Current page not closed" }
        require(index in 0 until doc.numberOfPages) { "Invalid page index" }
        return ReflectionHelpers.callConstructor(PdfRenderer.Page::class.java,
            ClassParameter.from(PdfRenderer::class.java, real), ClassParameter.from(Int::class.javaPrimitiveType, index))
            .also { openPage = it }
    }

    /**
     * Does not refuse while a page is still open, unlike the platform's close.
     */
    @Implementation
    protected fun close() { check(!closed) { "Already closed" }; closed = true; doc.close() }
}

@Implements(PdfRenderer.Page::class)
class ShadowPdfRendererPage {
    private lateinit var owner: ShadowPdfRenderer
    private var index = 0

    @Implementation
    protected fun __constructor__(renderer: PdfRenderer, index: Int) { owner = Shadow.extract(renderer); this.index = index }

    private fun size(): Pair<Float, Float> {
        val p = owner.doc.getPage(index); val b = p.cropBox
        return if (p.rotation % 180 == 0) b.width to b.height else b.height to b.width
    }
    @Implementation protected fun getIndex(): Int = index
    @Implementation protected fun getWidth(): Int = size().first.toInt()   // points (1/72 inch), as pdfium reports
    @Implementation protected fun getHeight(): Int = size().second.toInt()

    /**
     * renderMode is ignored, where the platform rejects modes other than display and print.
     */
    @Implementation
    protected fun render(dest: Bitmap, destClip: Rect?, transform: Matrix?, renderMode: Int) {
        require(dest.config == Bitmap.Config.ARGB_8888) { "Unsupported pixel format" }
        val clip = destClip ?: Rect(0, 0, dest.width, dest.height)
        val c = Canvas(dest).apply { clipRect(clip) }
        val (w, h) = size()
        val bg = Paint().apply { color = Color.TRANSPARENT }  // pdfbox fills the page with this paint first; pdfium draws no background
        if (transform != null) { c.concat(transform); PDFRenderer(owner.doc).renderPageToGraphics(index, bg, c, 1f, 1f) }
        else { c.translate(clip.left.toFloat(), clip.top.toFloat())
               PDFRenderer(owner.doc).renderPageToGraphics(index, bg, c, clip.width() / w, clip.height() / h) }
    }

    @Implementation protected fun close() { owner.openPage = null }
}
