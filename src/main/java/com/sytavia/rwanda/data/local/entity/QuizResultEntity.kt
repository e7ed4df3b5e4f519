/*
 * Defines a Room row for one quiz attempt: the profile, the book, the score out of totalQuestions,
 * and when it happened. Deleting the parent profile or book cascades to its results.
 */
package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Stores quiz results.
 */
@Entity(
    tableName = "quiz_results",
    foreignKeys = [
        ForeignKey(entity = ReaderProfileEntity::class, parentColumns = ["id"], childColumns = ["profileId"], onDelete = ForeignKey.CASCADE),
        ForeignKey(entity = BookEntity::class, parentColumns = ["id"], childColumns = ["bookId"], onDelete = ForeignKey.CASCADE)
    ],
    indices = [Index("profileId")]
)
/**
 * Leaving id at 0 lets Room assign the key on insert, and timestamp takes the clock time when the
 * object is built.
 */
data class QuizResultEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val bookId: Long,
    val score: Int,
    val totalQuestions: Int,
    val timestamp: Long = System.currentTimeMillis()
)
