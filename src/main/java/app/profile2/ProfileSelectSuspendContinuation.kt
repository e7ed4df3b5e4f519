/*
 * Serves as the continuation for ProfileSelectViewModel.createProfile. On each resume it stores
 * the incoming result, sets the sign bit of stateFlags, and calls createProfile again with fixed
 * null and zero arguments, passing itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.profile2

import com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import result.ResultWrapper

class ProfileSelectSuspendContinuation(
    val viewModel: ProfileSelectViewModel,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {

    // Suspension saved state
    var stateModel: ProfileSelectViewModel? = null
    var stateName: String? = null
    var stateValue: String? = null
    var stateEmail: String? = null
    var stateIndex: Int = 0
    var stateCount: Int = 0
    var stateLimit: Int = 0
    var stateResult: Result<Any?> = Result.success(null)   // value handed in on resume
    var stateFlags: Int = 0        // resume label; the sign bit marks a resumed call

    public override fun invokeSuspend(result: Result<Any?>): Any? {
        stateResult = result
        // OR with Integer.MIN_VALUE only sets the sign bit, so the lower label bits survive; label
        // 1 becomes 0x80000001.
        stateFlags = stateFlags or Integer.MIN_VALUE

        val res = viewModel.createProfile(
            displayName = null,
            readingLevel = 0,
            generation = 0,
            readingGoalMinutes = 0,
            avatarUri = null,
            realName = null,
            continuation = this
        )

        // The suspension marker goes straight back to the caller; any other value is wrapped in
        // ResultWrapper.
        return if (res === COROUTINE_SUSPENDED) {
            res
        } else {
            ResultWrapper(res)
        }
    }
}
