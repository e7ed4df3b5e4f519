package app.domain.progress

import repository.ProfileRepository
import javax.inject.Inject

/**
 * Gives the reader profiles to choose from.
 */
class ReadingProgressUseCase @Inject constructor(
    val repository: ProfileRepository
) {
    operator fun invoke() = repository.observeAll()
}
