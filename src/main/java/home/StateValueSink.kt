package home

import com.sytavia.rwanda.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.FlowCollector
import p3.j_2

class StateValueSink(
    private val viewModel: HomeViewModel,
    private val kind: Int
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        // Kind 0 expects Boolean values and any other kind a List; other types throw
        // ClassCastException.
        when (kind) {
            0 -> viewModel.refreshingState.value = value as Boolean
            else -> viewModel.selectedCategoryState.value = j_2.Z(10, value as List<*>)
        }
    }
}
