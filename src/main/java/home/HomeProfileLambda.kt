/*
 * Pushes every profile emission into the fragment through a kind 0 collector.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

class HomeProfileLambda(
    private val fragment: HomeFragment,
) {
    suspend operator fun invoke() {
        fragment.viewModel.profile.collect(HomeStateCollector(0, fragment))
    }
}
