/*
 * Narrows a book list to one optional category, then to books whose title or author contains the
 * search text, ignoring case.
 */
package app.accesscode

import com.sytavia.rwanda.domain.model.Book

fun filterBooks(
    allBooks: List<Book>,
    searchQuery: String,
    selectedCategoryId: Long?
): List<Book> {
    var result = allBooks

    if (selectedCategoryId != null) {
        result = result.filter { it.categoryId == selectedCategoryId }
    }

    // A blank query skips text filtering, so only the category filter applies; the query "an"
    // keeps both "Anna" and "Dan".
    if (searchQuery.isNotBlank()) {
        result = result.filter { book ->
            book.title.contains(searchQuery, ignoreCase = true) ||
                    book.author.contains(searchQuery, ignoreCase = true)
        }
    }

    return result
}
