/*
 * Records one profile's progress in one book; startedAt and lastReadAt default to
 * System.currentTimeMillis() at construction time, and quizScore defaults to -1.
 */
package com.sytavia.rwanda.data.local.entity

data class ReadingProgressEntity(
    val id: Long = 0,
    val profileId: Long,
    val bookId: Long,
    val currentPage: Int = 0,
    val totalPages: Int = 0,
    val isCompleted: Boolean = false,
    val startedAt: Long = System.currentTimeMillis(),
    val completedAt: Long = 0L,
    val lastReadAt: Long = System.currentTimeMillis(),
    val readingTimeMinutes: Int = 0,
    val quizScore: Int = -1
)
