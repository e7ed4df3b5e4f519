/*
 * Supplies activity-scoped view-model pieces for the manage-books fragment: kind 0 gives the
 * activity's store, 1 its default creation extras, and any other kind its default factory.
 */
package app.manager.ui

import com.sytavia.rwanda.presentation.manager.books.ManageBooksFragment

class ActivityOwnerProvider(
    private val fragment: ManageBooksFragment,
    private val kind: Int
) : () -> kotlin.Any? {
    override fun invoke(): Any? = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
