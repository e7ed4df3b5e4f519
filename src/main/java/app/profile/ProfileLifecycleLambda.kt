/*
 * While the fragment's view is at least started, each profile state value is emitted to a new
 * ValueCollector built for this fragment.
 */
package app.profile

import androidx.lifecycle.whenStarted
import app.flow.ValueCollector
import com.sytavia.rwanda.presentation.profile.ProfileFragment

suspend fun ProfileFragment.observeWhenStarted() {
    viewLifecycleOwner.whenStarted {
        profileViewModel.profileState.collect {
            ValueCollector(2, this@observeWhenStarted).emit(it)
        }
    }
}
