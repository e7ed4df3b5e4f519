package com.sytavia.rwanda.domain.model

/**
 * Represents a guided reading path.
 */
data class CurriculumPath(
    val id: Long,
    val title: String,
    val targetAge: String,
    val description: String,
    val iconRes: Int,
    val colorRes: Int,
    val bookIds: List<Long> = emptyList()
)
