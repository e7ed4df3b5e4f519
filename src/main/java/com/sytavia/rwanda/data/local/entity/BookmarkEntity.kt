package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A bookmarked page of one book for one profile; createdAt is taken at construction. */
@Entity(tableName = "bookmarks")
data class BookmarkEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val bookId: Long,
    val pageNumber: Int,
    val note: String = "",
    val createdAt: Long = System.currentTimeMillis()
)
