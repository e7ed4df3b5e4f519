/*
 * Redeems an access code for a user and device through the view model's use case and turns the
 * result into a success flag and a message for the callback. Success sends an empty message; every
 * other listed outcome sends false with text meant for display. Because the function suspends,
 * callers must run it from a coroutine.
 */
package app.accesscode

import accesscode.AccessCodeAlreadyUsed
import accesscode.AccessCodeNotFound
import accesscode.AccessCodeResult
import accesscode.AccessCodeRevoked
import accesscode.AccessCodeSuccess
import com.sytavia.rwanda.viewmodel.AccessCodeViewModel

object ValidateAccessCode {
    suspend operator fun invoke(
        viewModel: AccessCodeViewModel,
        code: String,
        userId: Long,
        deviceId: String,
        onResult: (Boolean, String) -> Unit
    ) {
        // Each branch calls onResult exactly once, and only after redeem has finished, so the
        // callback never sees a partial outcome.
        when (viewModel.validateAccessCodeUseCase.redeem(code, userId, deviceId)) {
            is AccessCodeSuccess        -> onResult(true, "")
            is AccessCodeNotFound       -> onResult(false, "Code not found. Please check and try again.")
            is AccessCodeRevoked        -> onResult(false, "This code has been revoked and is no longer valid.")
            is AccessCodeAlreadyUsed    -> onResult(false, "This code has already been used on another device.")
            // A malformed code is reported as not found, and one already stored here as used.
            is AccessCodeResult.AccessCodeInvalid   -> onResult(false, "Code not found. Please check and try again.")
            is AccessCodeResult.AccessCodeAvailable -> onResult(false, "This code has already been used on another device.")
        }
    }
}
