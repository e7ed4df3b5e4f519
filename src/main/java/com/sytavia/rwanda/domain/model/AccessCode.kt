package com.sytavia.rwanda.domain.model

/**
 * Represents an access code for a phone number.
 */
data class AccessCode(
    val id: Long = 0,
    val code: String,
    val phoneNumber: String,
    val generatedAt: Long = System.currentTimeMillis(),
    val activatedAt: Long = 0,              // When activated
    val deviceId: String = "",              // Device binding
    val status: String = "ACTIVE",          // ACTIVE, EXPIRED, REVOKED
    val expiryDate: Long = 0,               // 0 means no expiry date
    val revokeReason: String = "",          // Why revoked
    val usageCount: Int = 0,               // Number of uses
    val maxUsage: Int = 1                   // Maximum number of uses allowed
) {
    val isActive: Boolean
        get() = status == "ACTIVE"

    /**
     * Also counts as expired once a nonzero expiryDate has passed, even while status still reads
     * ACTIVE, so isActive and isExpired can both be true.
     */
    val isExpired: Boolean
        get() = status == "EXPIRED" || (expiryDate > 0 && System.currentTimeMillis() > expiryDate)

    val isRevoked: Boolean
        get() = status == "REVOKED"
}
