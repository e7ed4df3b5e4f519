/*
 * Runs the profiles collection only while the activity is at least started, and suspends it
 * whenever the activity drops below started.
 */
package app.profile2

import androidx.lifecycle.whenStarted
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity

class ProfileSelectLaunchCoroutine(
    private val activity: ProfileSelectActivity,
) {
    suspend fun invoke() {
        activity.whenStarted { ProfilesFlowCollector(activity).invoke() }
    }
}
