/*
 * Picks one of three flows tied to the selected profile by its kind and forwards its values into
 * the caller's collector. Kind 0 gives published books, kind 1 gives books for the profile's age
 * range, and any other kind gives the profile's weekly progress. A profile id of -1 yields a
 * single empty or zeroed value instead of any repository flow.
 */
package app.discover

import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.discover.DiscoverViewModel
import domain.WeeklyProgress
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class DiscoverFlowLambda(
    private val kind: Int,
    private val viewModel: DiscoverViewModel,
) {
    // Switches to the flow for the selected profile; -1 means that no profile is selected.
    suspend operator fun invoke(flowCollector: FlowCollector<Any?>, profileId: Long) {
        when (kind) {
            0 -> {
                // emitAll suspends for as long as the forwarded flow keeps emitting.
                flowCollector.emitAll(
                    if (profileId == -1L) flowOf(emptyList<Book>()) else viewModel.bookRepository.getPublishedBooks()
                )
            }

            1 -> {
                val flow: Flow<List<Book>> = if (profileId == -1L) {
                    flowOf(emptyList())
                } else {
                    // A profile id with no stored profile falls back to an empty list rather than
                    // failing.
                    viewModel.profileRepository.getProfile(profileId)?.let { profile ->
                        viewModel.bookRepository.getBooksForAgeGroup(
                            profile.ageGroupMin,
                            profile.ageGroupMax
                        )
                    } ?: flowOf(emptyList())
                }
                flowCollector.emitAll(flow)
            }

            else -> {
                flowCollector.emitAll(
                    if (profileId == -1L) {
                        // The placeholder carries zero and false, so collectors still receive one
                        // emission.
                        flowOf(WeeklyProgress(0, false))
                    } else {
                        viewModel.progressRepository.getWeeklyProgress(profileId)
                    }
                )
            }
        }
    }
}
