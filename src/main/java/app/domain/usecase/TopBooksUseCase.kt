/*
 * Holds an injected BookRepository and declares no other members.
 */
package app.domain.usecase

import repository.BookRepository
import javax.inject.Inject

class TopBooksUseCase @Inject constructor(
    val repository: BookRepository
)
