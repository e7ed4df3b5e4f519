/*
 * Room row for a task owned by a profile, with a description, due date, priority, category and XP
 * reward.
 */
package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * dueDate and completedAt default to 0, and createdAt defaults to the time the object is built, in
 * milliseconds.
 */
@Entity(tableName = "kids_tasks")
data class KidsTaskEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val title: String,
    val description: String = "",
    val isCompleted: Boolean = false,
    val dueDate: Long = 0,
    val priority: Int = 1,
    val category: String = "general",
    val xpReward: Int = 10,
    val createdAt: Long = System.currentTimeMillis(),
    val completedAt: Long = 0
)
