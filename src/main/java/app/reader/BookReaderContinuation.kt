@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.reader

import com.sytavia.rwanda.presentation.reader.BookReaderViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class BookReaderContinuation(
    val viewModelRef: BookReaderViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    // Suspension saved state
    var viewModel: BookReaderViewModel? = null
    var state: Int = 0
    var result: Result<Any?> = Result.success(null)  // value handed in on resume
    var flags: Int = 0                               // resume label; the sign bit marks a resumed call

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The flag is set before updateReadingStreak gets this continuation back, so it sees a
        // resumed call.
        flags = flags or Int.MIN_VALUE
        // The return value, COROUTINE_SUSPENDED included, is passed back as is and never wrapped.
        return BookReaderViewModel.updateReadingStreak(viewModelRef, null, this)
    }
}
