/*
 * Hilt injects an AccessCodeRepository through the constructor, but the class declares no members
 * or properties.
 */
package accesscode

import javax.inject.Inject
import repository.AccessCodeRepository

class GenerateAccessCodeUseCase @Inject constructor(
    repository: AccessCodeRepository
) {

}
