/*
 * Runs the books collector inside whenStarted on the fragment's view lifecycle, so collection
 * proceeds only while that lifecycle is at least started.
 */
package app.manager.ui

import androidx.lifecycle.whenStarted
import com.sytavia.rwanda.presentation.manager.books.ManageBooksFragment

class BooksLifecycleLauncher(
    private val fragment: ManageBooksFragment
) {
    suspend fun run() {
        fragment.viewLifecycleOwner.whenStarted {
            BooksFlowCollector(fragment).run()
        }
    }
}
