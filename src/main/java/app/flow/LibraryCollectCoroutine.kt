/*
 * Collects the view model's books flow through a MappingFlowCollector that wraps
 * LibraryStateCollector.
 */
package app.flow

import app.catalog.data.MappingFlowCollector
import com.sytavia.rwanda.presentation.library.LibraryFragment

suspend fun LibraryFragment.collectLibraryState() {
    viewModel.books.collect(MappingFlowCollector(LibraryStateCollector(this, 3), 18))
}
