/*
 * Collects the discover view model's five flows while the fragment's view is started. Each flow's
 * values go to a DiscoverStateCollector whose kind number picks the section to update.
 */
package app.discover

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.sytavia.rwanda.presentation.discover.DiscoverFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class DiscoverLifecycleCollector(
    private val fragment: DiscoverFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val lifecycleOwner = fragment.getViewLifecycleOwner()
        val state = Lifecycle.State.STARTED
        // repeatOnLifecycle starts the block each time the view lifecycle reaches STARTED and
        // cancels it when the lifecycle drops below that state. Collection pauses in the
        // background, resumes on return and ends when the lifecycle is destroyed.
        lifecycleOwner.repeatOnLifecycle(state) {
            // One collector per section of the discover screen
            launch { fragment.viewModel.recommendedBooks.collect(DiscoverStateCollector(fragment, 0)) }
            launch { fragment.viewModel.trendingBooks.collect(DiscoverStateCollector(fragment, 1)) }
            launch { fragment.viewModel.staffPicks.collect(DiscoverStateCollector(fragment, 2)) }
            launch { fragment.viewModel.curriculumPaths.collect(DiscoverStateCollector(fragment, 3)) }
            // Kind 4 has no branch of its own in DiscoverStateCollector, so it reaches the else
            // branch, which expects a ReadingProgress value.
            launch { fragment.viewModel.weeklyChallenge.collect(DiscoverStateCollector(fragment, 4)) }
        }
    }
}
