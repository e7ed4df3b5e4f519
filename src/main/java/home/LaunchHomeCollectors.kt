/*
 * Starts eight sibling coroutines in the receiving scope, one per collector, so cancelling the
 * scope stops them all.
 */
package home

import com.sytavia.rwanda.presentation.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Returns right after launching, and each collector runs on its own, so one that suspends never
 * holds up the others.
 */
fun CoroutineScope.launchHomeCollectors(fragment: HomeFragment) {
    launch { HomeProfileLambda(fragment)() }
    launch { HomeFeaturedLambda(fragment)() }
    launch { HomeNewBooksLambda(fragment)() }
    launch { HomeMostReadLambda(fragment)() }
    launch { HomeRecommendedLambda(fragment)() }
    launch { collectModelFlowOne(fragment) }
    launch { collectModelFlowTwo(fragment) }
    launch { collectModelFlowThree(fragment) }
}
