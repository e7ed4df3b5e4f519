/*
 * Lists the outcomes of redeeming an access code as singleton objects: two are nested in the
 * sealed class, and three more extend it at top level.
 */
package accesscode

/** The outcome of redeeming an access code. */
sealed class AccessCodeResult {
    /** The text is not a well-formed code. */
    object AccessCodeInvalid : AccessCodeResult()

    /** The code is already stored on this device. */
    object AccessCodeAvailable : AccessCodeResult()
}

object AccessCodeRevoked : AccessCodeResult()

object AccessCodeNotFound : AccessCodeResult()

object AccessCodeAlreadyUsed : AccessCodeResult()
