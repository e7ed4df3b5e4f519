/*
 * Feeds every categories emission into the adapter through ValueCollector's kind 0 branch.
 */
package app.flow

import app.catalog.MultiTypeAdapter
import com.sytavia.rwanda.presentation.library.LibraryFragment

suspend fun LibraryFragment.collectCategories(adapter: MultiTypeAdapter) {
    viewModel.categories.collect(ValueCollector(0, adapter))
}
