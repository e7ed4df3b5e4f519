package com.sytavia.rwanda.domain.model

/**
 * Records a purchase request made with a phone number and a transaction reference.
 */
data class PaymentRequest(
    val id: Long = 0,
    val phoneNumber: String,
    val transactionRef: String,
    val status: String = "PENDING",
    val requestedAt: Long = System.currentTimeMillis(),
    val processedAt: Long? = null,
    val generatedCode: String? = null
)
