/*
 * Starts three coroutines in the receiver scope. Each one collects a view-model flow into a
 * LibraryStateCollector whose index picks how the values update the fragment.
 */
package app.flow

import com.sytavia.rwanda.presentation.library.LibraryFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchLibraryCollectors(fragment: LibraryFragment) {

	launch {
		fragment.viewModel.loadingStateFlow.collect(LibraryStateCollector(fragment, 0))
	}

	launch {
		fragment.viewModel.bookState.collect(LibraryStateCollector(fragment, 1))
	}

	launch {
		fragment.viewModel.activeFiltersFlow.collect(LibraryStateCollector(fragment, 2))
	}
}
