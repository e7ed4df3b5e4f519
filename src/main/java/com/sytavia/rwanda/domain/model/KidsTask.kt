/*
 * Models a child's task for one profile. The emoji and label properties are derived from category
 * and priority each time they are read.
 */
package com.sytavia.rwanda.domain.model

data class KidsTask(
    val id: Long = 0,
    val profileId: Long,
    val title: String,
    val description: String = "",
    val isCompleted: Boolean = false,
    val dueDate: Long = 0L,
    val priority: Int = 1,
    val category: String = "general",
    val xpReward: Int = 10,
    val createdAt: Long = System.currentTimeMillis(),
    val completedAt: Long = 0L
) {
    val categoryEmoji: String get() = when (category) {
        "homework" -> "✏️"
        "reading" -> "📚"
        "sport" -> "⚽"
        "creative" -> "🎨"
        else -> "✅"
    }

    /**
     * Any priority other than 2 or 3 falls to the low case.
     */
    val priorityEmoji: String get() = when (priority) {
        3 -> "🔴"
        2 -> "🟡"
        else -> "🟢"
    }

    val priorityLabel: String get() = when (priority) {
        3 -> "High"
        2 -> "Medium"
        else -> "Low"
    }

    /**
     * A dueDate of 0 means no deadline, so such tasks never count as overdue.
     */
    fun isOverdue(): Boolean = dueDate > 0 && !isCompleted && System.currentTimeMillis() > dueDate
}
