/*
 * Records a saved page in a book for one profile, with an optional note.
 */
package com.sytavia.rwanda.domain.model

data class Bookmark(
    val id: Long = 0,
    val profileId:  Long,
    val bookId:     Long,
    val pageNumber: Int,
    val note:       String = "",
    val createdAt:  Long   = System.currentTimeMillis()
)
