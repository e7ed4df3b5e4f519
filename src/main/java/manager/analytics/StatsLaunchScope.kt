package manager.analytics

import com.sytavia.rwanda.presentation.manager.analytics.AnalyticsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Starts one collector per statistics flow of the manager view model
internal fun CoroutineScope.launchStats(fragment: AnalyticsFragment) {
    // Each flow runs in its own coroutine, so one flow that never completes does not block the
    // others.
    launch { fragment.vm.bookCount.collect(AnalyticsCollector(fragment, 0)) }
    launch { fragment.vm.books.collect(AnalyticsCollector(fragment, 1)) }
    launch { fragment.vm.accessCode.collect(AnalyticsCollector(fragment, 2)) }
}
