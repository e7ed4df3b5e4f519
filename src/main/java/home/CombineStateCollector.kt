/*
 * Recomputes whether all five home lists are empty each time any of them emits, and stores that
 * flag.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

suspend fun combineStateCollector(viewModel: HomeViewModel) {
    val combinedHomeData: Flow<Boolean> = combine(
        viewModel.featuredBooks,
        viewModel.newBooks,
        viewModel.mostReadBooks,
        viewModel.selectedCategory,
        viewModel.categories,
        EmptyListsCombiner
    )
    
    // Sink kind 0 writes each Boolean into refreshingState; combine emits only once every source
    // has emitted.
    combinedHomeData.collect(StateValueSink(viewModel, 0))
}
