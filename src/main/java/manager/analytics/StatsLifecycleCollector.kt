/*
 * Runs the three statistics collectors only while the fragment's view is at least STARTED,
 * cancelling them on stop and relaunching them on restart.
 */
package manager.analytics

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sytavia.rwanda.presentation.manager.analytics.AnalyticsFragment

internal suspend fun AnalyticsFragment.StatsLifecycleCollector() {
    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
        launchStats(this@StatsLifecycleCollector)
    }
}
