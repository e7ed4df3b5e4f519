package home

import com.sytavia.rwanda.presentation.home.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun CoroutineScope.launchHomeCollectors(fragment: HomeFragment) {
    // Each collect gets its own coroutine because collect suspends until its flow ends, which
    // would block later collectors.
    launch { homeProfileLambda(fragment) }
    launch { homeFeaturedLambda(fragment) }
    launch { homeNewBooksLambda(fragment) }
    launch { homeMostReadLambda(fragment) }
    launch { homeRecommendedLambda(fragment) }
    launch { collectModelFlowOne(fragment) }
    launch { collectModelFlowTwo(fragment) }
    launch { collectModelFlowThree(fragment) }
}
