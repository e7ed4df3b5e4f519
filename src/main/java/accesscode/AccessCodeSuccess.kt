/*
 * Represents a redeemed AccessCode as the success case of AccessCodeResult, and prints it as
 * Success(code=...).
 */
package accesscode

import com.sytavia.rwanda.domain.model.AccessCode

data class AccessCodeSuccess(val accessCode: AccessCode): AccessCodeResult() {
    override fun toString(): String = "Success(code=$accessCode)"
}
