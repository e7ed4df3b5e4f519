/*
 * Pushes every featured-books emission into the fragment through a kind 1 collector.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

class HomeFeaturedLambda(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.featuredBooks.collect(HomeStateCollector(1, fragment))
    }
}
