package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * A book row. Column order follows the books table (series comes after totalReadingMinutes).
 * isFree defaults to false, so a book stays premium until the parent area marks it free.
 */
@Entity(tableName = "books")
data class BookEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val author: String,
    val description: String,
    val coverImagePath: String,
    val filePath: String,
    val categoryId: Long,
    val ageGroupMin: Int,
    val ageGroupMax: Int = 12,
    val language: String,
    val isFree: Boolean = false,
    val pageCount: Int,
    val isFeatured: Boolean = false,
    val isNew: Boolean = false,
    val rating: Float = 0f,
    val readCount: Int = 0,
    val rebCurriculumLink: String = "",
    val publishDate: Long = System.currentTimeMillis(),
    val isPublished: Boolean = true,
    val tags: String = "",
    val totalReadingMinutes: Int = 0,
    val series: String = ""
)
