package app.domain.progress

import app.domain.repository.ProfileRepository
import javax.inject.Inject

/**
 * Holds only the injected repository and declares no operations of its own.
 */
class ReadingProgressUseCase @Inject constructor(
    val repository: ProfileRepository
)
