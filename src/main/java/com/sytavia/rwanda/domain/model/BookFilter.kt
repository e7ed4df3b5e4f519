package com.sytavia.rwanda.domain.model

/** How the library's book list is narrowed: newest first, or well rated only. */
enum class BookFilter { NEW, POPULAR }
