/*
 * FlowCollector that sends each emitted value into one of two view model states, chosen by kind.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import com.sytavia.rwanda.domain.model.Book

class StateValueSink(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Kind 0 expects Booleans; any other kind expects a List<Book> and keeps only its first
        // ten.
        when (kind) {
            0 -> viewModel.refreshingState.value = value as Boolean
            else -> @Suppress("UNCHECKED_CAST") viewModel.selectedCategoryState.value = (value as List<Book>).take(10)
        }
    }
}
