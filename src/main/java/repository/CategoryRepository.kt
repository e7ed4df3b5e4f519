/*
 * getAllCategories is typed Category, while the visible categories and single lookups come back as
 * Any.
 */
package repository

import com.sytavia.rwanda.domain.model.Category
import kotlinx.coroutines.flow.Flow

/** Book categories. */
interface CategoryRepository {
    fun getVisibleCategories(): Flow<List<Any>>
    fun getAllCategories(): Flow<List<Category>>
    suspend fun getCategoryById(id: Long): Any?
}
