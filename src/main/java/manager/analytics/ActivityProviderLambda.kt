package manager.analytics

import com.sytavia.rwanda.presentation.manager.analytics.AnalyticsFragment

// Supplies the activity's view model store (0), creation extras (1) or factory (otherwise)
class ActivityProviderLambda(val fragment: AnalyticsFragment, val kind: Int) : () -> Any {
    /**
     * requireActivity throws IllegalStateException when the fragment is not attached, so invoke
     * only while it is attached.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
