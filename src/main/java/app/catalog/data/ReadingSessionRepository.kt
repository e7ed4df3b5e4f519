/*
 * Reads a profile's tasks and pending-task count from the task DAO and marks tasks done with the
 * current time.
 */
package app.catalog.data

import app.data.dao.KidsTaskDao
import app.data.dao.KidsTaskDaoImpl
import com.sytavia.rwanda.domain.model.KidsTask
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import repository.TaskRepository

/** A profile's tasks over the kids-task DAO (the task screen's helpers run their queries on [dao]). */
class ReadingSessionRepository(taskDao: KidsTaskDao) : TaskRepository {
    /**
     * The cast requires the DAO to be a KidsTaskDaoImpl; any other implementation throws
     * ClassCastException when the repository is built.
     */
    @JvmField val dao: KidsTaskDaoImpl = taskDao as KidsTaskDaoImpl

    /**
     * Each row is copied field by field into a KidsTask on every emission.
     */
    override fun getTasksByDate(profileId: Long): Flow<List<KidsTask>> = dao.getTasks(profileId).map { rows ->
        rows.map { KidsTask(it.id, it.profileId, it.title, it.description, it.isCompleted, it.dueDate, it.priority, it.category, it.xpReward, it.createdAt, it.completedAt) }
    }

    /**
     * A null count from the DAO is reported as 0.
     */
    override fun getTaskCount(profileId: Long): Flow<Int> = dao.getPendingCount(profileId).map { it ?: 0 }

    /** Marks the task done now. */
    suspend fun recordSession(taskId: Long) = dao.completeTask(taskId, System.currentTimeMillis())
}
