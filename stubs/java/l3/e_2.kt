package l3

import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper

/** Stand-in: the obfuscated name of pdfbox-android's PDFTextStripper (v = startPage, w = endPage, m = getText). */
class e_2 : PDFTextStripper() {
    var v: Int
        get() = startPage
        set(value) { startPage = value }

    var w: Int
        get() = endPage
        set(value) { endPage = value }

    fun m(document: PDDocument): String = getText(document)
}
