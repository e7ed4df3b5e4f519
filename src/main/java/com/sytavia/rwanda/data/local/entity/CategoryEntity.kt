package com.sytavia.rwanda.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** A category row; visible by default, ordered by displayOrder. */
@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val nameKinyarwanda: String,
    val description: String,
    val iconName: String,
    val colorHex: String,
    val bannerImagePath: String = "",
    val displayOrder: Int = 0,
    val isVisible: Boolean = true
)
