/*
 * Room row recording a payment request from a phone number, with a transaction reference and a
 * status string.
 */
package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Rows start as PENDING with an empty generatedCode and a processedAt of 0, and requestedAt is set
 * when the object is built.
 */
@Entity(tableName = "payment_requests")
data class PaymentRequestEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val phoneNumber: String,
    val transactionRef: String,
    val requestedAt: Long = System.currentTimeMillis(),
    val status: String = "PENDING",
    val generatedCode: String = "",
    val processedAt: Long = 0,
    val notes: String = ""
)
