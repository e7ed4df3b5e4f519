/*
 * Maps category DAO rows to domain categories, either as live lists mapped again on each emission
 * or as a single lookup.
 */
package app.catalog.data

import repository.CategoryRepository
import com.sytavia.rwanda.domain.model.Category
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import app.data.dao.CategoryDao
import categorymapper.toDomain as toCategory
import javax.inject.Inject

class CategoryRepositoryImpl @Inject constructor(
    @JvmField val categoryDao: CategoryDao
) : CategoryRepository {
    
    /**
     * The elements come from the same toCategory mapping as getAllCategories, though the declared
     * type is List<Any>.
     */
    override fun getVisibleCategories(): Flow<List<Any>> {
        return categoryDao.getVisibleCategories().map { entities ->
            entities.map { it.toCategory() }
        }
    }
    
    override suspend fun getCategoryById(id: Long): Any? {
        // Returns null when no category has this id, because the safe call skips the mapping.
        return categoryDao.getCategoryById(id)?.toCategory()
    }

    override fun getAllCategories(): Flow<List<Category>> = categoryDao.getAllCategories().map { entities -> entities.map { it.toCategory() } }
}
