package app.reader

import com.sytavia.rwanda.presentation.reader.BookReaderActivity

internal class ReaderPropertyGetter(private val activity: BookReaderActivity, private val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any selector other than 0 or 1, negatives included, calls a().
        return when (selector) {
            0 -> activity.f()
            1 -> activity.d()
            else -> activity.a()
        }
    }
}
