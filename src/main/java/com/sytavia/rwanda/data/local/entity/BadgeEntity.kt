package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Achievement badges earned by the child.
 */
@Entity(tableName = "badges")
data class BadgeEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val badgeName: String,
    val badgeIcon: String,
    val description: String,
    val earnedDate: Long = System.currentTimeMillis()
)
