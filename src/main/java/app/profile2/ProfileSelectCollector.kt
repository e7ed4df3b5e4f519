/*
 * Passes every emission of the profile repository's observeAll flow to a ValueCollector for the
 * view model; run suspends until that flow completes.
 */
package app.profile2

import app.flow.ValueCollector
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel
import app.catalog.data.ReaderProfileRepository

class ProfileSelectCollector(
    val viewModel: ProfileSelectViewModel
) {

    suspend fun run() {
        (viewModel.getProfilesUseCase.repository as ReaderProfileRepository)
            .observeAll()
            .collect(
                ValueCollector(6, viewModel)
            )
    }
}
