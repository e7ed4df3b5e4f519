/*
 * Marks loading, starts the profile load, then half a second later clears loading and starts the
 * emptiness collector.
 */
package home

import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.presentation.home.HomeViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun refreshHomeData(viewModel: HomeViewModel) {
    viewModel.loadingState.value = true
    viewModel.viewModelScope.launch { loadReaderProfile(viewModel) }
    // Loading is cleared after a fixed delay, not when the profile load finishes.
    delay(500)
    viewModel.loadingState.value = false
    viewModel.viewModelScope.launch { combineStateCollector(viewModel) }
}
