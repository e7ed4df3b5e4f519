/*
 * Room row for one mission of a profile on a date string, with progress counted toward
 * targetCount.
 */
package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Progress starts at zero and uncompleted, and an id of 0 lets Room assign the key on insert.
 */
@Entity(tableName = "daily_missions")
data class DailyMissionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val missionType: String,
    val title: String,
    val description: String,
    val targetCount: Int,
    val currentCount: Int = 0,
    val isCompleted: Boolean = false,
    val coinsReward: Int,
    val xpReward: Int,
    val date: String
)
