/*
 * Pushes every recommended-books emission into the fragment through a kind 4 collector.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

class HomeRecommendedLambda(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.recommendedBooks.collect(HomeStateCollector(4, fragment))
    }
}
