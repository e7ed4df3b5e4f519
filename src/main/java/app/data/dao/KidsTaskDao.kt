/*
 * Declares a profile's task operations: an observed task list and pending count, insert and
 * update, marking one task done or not done, and clearing finished tasks.
 */
package app.data.dao

import com.sytavia.rwanda.data.local.entity.KidsTaskEntity
import kotlinx.coroutines.flow.Flow

/** A profile's tasks. */
interface KidsTaskDao {
    fun getTasks(profileId: Long): Flow<List<KidsTaskEntity>>
    fun getPendingCount(profileId: Long): Flow<Int?>
    suspend fun insert(task: KidsTaskEntity): Long
    suspend fun update(task: KidsTaskEntity)
    suspend fun completeTask(id: Long, completedAt: Long)
    suspend fun uncompleteTask(id: Long)
    suspend fun clearCompleted(profileId: Long)
}
