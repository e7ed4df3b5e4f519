package manager.analytics

import androidx.lifecycle.U_2
import com.sytavia.rwanda.presentation.manager.analytics.AnalyticsFragment

internal suspend fun AnalyticsFragment.StatsLifecycleCollector() {
    U_2.g(viewLifecycleOwner) {
        // Collectors are children of the scope this block receives, so they end with it.
        launchStats(this@StatsLifecycleCollector)
    }
}
