package W2

import com.tom_roush.pdfbox.pdmodel.PDDocument
import java.io.File

/** Stand-in: the obfuscated name of pdfbox-android's PDDocument loader (c = PDDocument.load(File)). */
object a_2 {
    @JvmStatic
    fun c(file: File): PDDocument = PDDocument.load(file)
}
