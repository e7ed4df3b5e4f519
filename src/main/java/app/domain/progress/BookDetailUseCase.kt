/*
 * Holds an injected ProfileRepository and declares no other members.
 */
package app.domain.progress

import repository.ProfileRepository
import javax.inject.Inject

class BookDetailUseCase @Inject constructor(
    val repository: ProfileRepository
)
