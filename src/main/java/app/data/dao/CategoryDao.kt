/*
 * Declares category reads (all, or only visible ones, both observed; one by id) and a bulk insert.
 */
package app.data.dao

import com.sytavia.rwanda.data.local.entity.CategoryEntity
import kotlinx.coroutines.flow.Flow

/** Category rows, in displayOrder. */
interface CategoryDao {
    fun getAllCategories(): Flow<List<CategoryEntity>>
    fun getVisibleCategories(): Flow<List<CategoryEntity>>
    suspend fun getCategoryById(id: Long): CategoryEntity?
    suspend fun insertCategories(categories: List<CategoryEntity>)
}
