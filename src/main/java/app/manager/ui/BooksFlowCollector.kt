/*
 * Collects the fragment view model's books flow and hands each emitted value to ValueCollector
 * with kind 1; run suspends for as long as collection lasts.
 */
package app.manager.ui

import com.sytavia.rwanda.presentation.manager.books.ManageBooksFragment
import app.flow.ValueCollector

class BooksFlowCollector(
    private val fragment: ManageBooksFragment
) {
    suspend fun run() {
        val books1 = fragment.viewModel.books
        books1.collect(ValueCollector(1, fragment))
    }
}
