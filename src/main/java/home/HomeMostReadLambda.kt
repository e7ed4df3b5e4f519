/*
 * Pushes every most-read-books emission into the fragment through a kind 3 collector.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

class HomeMostReadLambda(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.mostReadBooks.collect(HomeStateCollector(3, fragment))
    }
}
