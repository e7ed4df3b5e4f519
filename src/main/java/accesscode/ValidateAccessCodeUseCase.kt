/*
 * Redeems a typed access code for a profile. The input is cleaned, then checked for length, the
 * INGA prefix, the KIDS marker and the body's characters, and any failure returns
 * AccessCodeInvalid before a repository is touched. A code already stored gives Revoked or
 * Available and is not redeemed again. An unknown code is recorded as redeemed, written to the
 * profile through updateExpiry, and returned in AccessCodeSuccess.
 */
package accesscode

import com.sytavia.rwanda.domain.model.AccessCode
import javax.inject.Inject
import repository.AccessCodeRepository
import repository.ProfileRepository

// ── UseCase ───────────────────────────────────────────────────

class ValidateAccessCodeUseCase @Inject constructor(
    private val codeRepository: AccessCodeRepository,
    private val profileRepository: ProfileRepository
) {
    suspend fun redeem(
        inputCode : String,
        profileId : Long,
        redeemedBy: String
    ): AccessCodeResult {

        // Hyphens are removed before the length check, so "INGA-ABCD-EFGH-KIDS" counts as 16
        // characters. trim runs last, which drops outer spaces, but inner spaces stay and count
        // toward the length.
        val clean = inputCode.replace("-", "").uppercase().trim()

        // 1. Format
        if (clean.length != 16) return AccessCodeResult.AccessCodeInvalid
        // contains fixes no position for KIDS; only the INGA prefix is anchored.
        if (!clean.startsWith("INGA")) return AccessCodeResult.AccessCodeInvalid
        if (!clean.contains("KIDS")) return AccessCodeResult.AccessCodeInvalid

        // 2. Charset
        val body = clean.substring(4, 12)
        // Only indices 4 to 11, the eight characters after INGA, are checked against this set. The
        // set has no I, O, 0 or 1, so KIDS can never sit wholly inside that body.
        val validChars = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789"
        val allValid = body.all { validChars.indexOf(it) >= 0 }
        if (!allValid) return AccessCodeResult.AccessCodeInvalid

        // 3. DB lookup
        val existing = codeRepository.findByCode(clean)
        // Finding the cleaned code here ends redemption, so redeemCode and updateExpiry run only
        // for codes not yet stored.
        if (existing != null) {
            if (existing.isRevoked) return AccessCodeRevoked
            // Usage is read, but every non-revoked stored code gives the same result
            existing.usageCount
            existing.maxUsage
            return AccessCodeResult.AccessCodeAvailable
        }

        // 4. Store in local DB and link the code to the profile
       codeRepository.redeemCode(clean, redeemedBy)
        // Runs only after redeemCode returns; an exception thrown there skips this profile update.
        profileRepository.updateExpiry(profileId, clean)

        // Built here from the cleaned code, with status USED and an empty phone number, rather
        // than read back from the repository.
        val stored = AccessCode(
            code = clean,
            phoneNumber = "",
            status = "USED"
        )
        return AccessCodeSuccess(stored)
    }
}
