package app.reader

import com.sytavia.rwanda.presentation.reader.BookReaderActivity

internal class ReaderPropertyGetter(private val activity: BookReaderActivity, private val selector: Int) : () -> Any? {
    override fun invoke(): Any? {
        // Any selector other than 0 or 1, negatives included, reads the default creation extras.
        return when (selector) {
            0 -> activity.defaultViewModelProviderFactory
            1 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
