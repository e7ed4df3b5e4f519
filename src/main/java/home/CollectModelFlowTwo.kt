/*
 * Feeds isLoading into HomeStateCollector(6); returns Nothing, so it suspends until cancelled.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

suspend fun collectModelFlowTwo(fragment: HomeFragment): Nothing =
    fragment.viewModel.isLoading.collect(
        HomeStateCollector(6, fragment)
    )
