/*
 * Hands every profile list the view model emits to ValueCollector with mode 5 and the activity,
 * suspending for as long as collection lasts.
 */
package app.profile2

import app.flow.ValueCollector
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity

class ProfilesFlowCollector(
    private val activity: ProfileSelectActivity,
) {
    suspend fun invoke() {
        activity.viewModel.profiles.collect(ValueCollector(5, activity))
    }
}
