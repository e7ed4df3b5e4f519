/*
 * Filters each incoming book list to books whose age range lies within minAge..maxAge, then passes
 * on only the ten newest by publish date.
 */
package app.catalog.data

import com.sytavia.rwanda.domain.model.Book
import kotlinx.coroutines.flow.FlowCollector

class AgeFilterCollector(
    @JvmField val downstream: FlowCollector<List<Book>>,
    @JvmField val minAge: Int,
    @JvmField val maxAge: Int
) : FlowCollector<List<Book>> {
    
    override suspend fun emit(value: List<Book>) {
        // Both bounds are inclusive, so a book for ages 3 to 8 passes when minAge is 3 and maxAge
        // is 8.
        val filtered = value.filter { book ->
            book.ageGroupMin >= minAge && book.ageGroupMax <= maxAge
        }.sortedByDescending { it.publishDate }.take(10)
        
        downstream.emit(filtered)
    }
}
