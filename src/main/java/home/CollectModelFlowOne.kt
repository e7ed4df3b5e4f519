/*
 * Feeds categories into HomeStateCollector(5); returns Nothing, so it suspends until cancelled.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment

suspend fun collectModelFlowOne(fragment: HomeFragment): Nothing =
    fragment.viewModel.categories.collect(
        HomeStateCollector(5, fragment)
    )
