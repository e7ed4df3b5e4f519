/*
 * Room row linking a profile to a book it marked as a favorite, with the creation time in
 * milliseconds.
 */
package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "favorites")
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val profileId: Long,
    val bookId: Long,
    val timestamp: Long = System.currentTimeMillis()
)
