package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * AccessCode — an access token tied to a specific phone number.
 */
@Entity(
    tableName = "access_codes",
    indices = [Index(value = ["code"], unique = true)]
)
/**
 * The unique index means no two rows may share a code. Defaults describe a fresh code: generatedAt
 * is taken when the object is built, activatedAt 0 means unused, and maxUsage 1 allows one use.
 */
data class AccessCodeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,

    // The access code
    val code: String,

    // The phone number this code belongs to
    val phoneNumber: String,

    // When the code was generated (epoch ms)
    val generatedAt: Long = System.currentTimeMillis(),

    // When the code was first activated/used (epoch ms, 0 if not activated)
    val activatedAt: Long = 0,

    // Which device activated it
    val deviceId: String = "",

    // Status, "ACTIVE" by default
    val status: String = "ACTIVE",

    // Expiration date of the code itself (epoch ms)
    val expiryDate: Long = 0,

    // Reason if revoked (blank if active)
    val revokeReason: String = "",

    // Usage counter
    val usageCount: Int = 0,
    val maxUsage: Int = 1
)
