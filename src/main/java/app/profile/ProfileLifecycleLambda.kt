package app.profile

import androidx.lifecycle.whenStarted
import com.sytavia.rwanda.presentation.profile.ProfileFragment

suspend fun ProfileFragment.observeWhenStarted() {
    // The UI is updated only while the view lifecycle is at least STARTED.
    viewLifecycleOwner.whenStarted {
        profileViewModel.profileState.collect {
            updateUi(it)
        }
    }
}
