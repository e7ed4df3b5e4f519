/*
 * Pushes every new-books emission into the fragment through a kind 2 collector.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

class HomeNewBooksLambda(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.newBooks.collect(HomeStateCollector(2, fragment))
    }
}
