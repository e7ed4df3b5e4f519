package com.sytavia.rwanda.domain.model

// Content metadata
data class Category(
    val id: Long = 0,
    val name: String,
    val nameKinyarwanda: String,
    val description: String,
    val iconName: String,
    val colorHex: String,
    val bannerImagePath: String = "",
    val displayOrder: Int = 0,
    val isVisible: Boolean = true
)
