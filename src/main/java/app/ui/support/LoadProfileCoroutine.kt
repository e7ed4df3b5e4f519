package app.ui.support

import com.sytavia.rwanda.presentation.main.MainViewModel

class LoadProfileCoroutine(
    private val model: MainViewModel,
    private val profileId: Long,
) {
    suspend fun invoke() {
        val profile = model.profileRepository.getById(profileId)
        // Whatever getById returns is published to _state unchanged.
        model._state.value = profile
    }
}
