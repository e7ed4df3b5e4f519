/*
 * Feeds isRefreshing into HomeStateCollector(7); returns Nothing, so it suspends until cancelled.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

suspend fun collectModelFlowThree(fragment: HomeFragment): Nothing =
    fragment.viewModel.isRefreshing.collect(
        HomeStateCollector(7, fragment)
    )
