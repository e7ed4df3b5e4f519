package manager.analytics

import com.sytavia.rwanda.presentation.manager.analytics.AnalyticsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts one collector per statistics flow of the manager view model
internal fun CoroutineScope.launchStats(fragment: AnalyticsFragment) {
    // Each flow runs in its own coroutine, so one flow that never completes does not block the
    // others.
    launch { fragment.viewModel.bookCount.collect(AnalyticsCollector(fragment, 0)) }
    launch { fragment.viewModel.books.collect(AnalyticsCollector(fragment, 1)) }
    launch { fragment.viewModel.accessCode.collect(AnalyticsCollector(fragment, 2)) }
}
