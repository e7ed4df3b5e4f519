/*
 * Streams a profile's tasks and their count as Flows, both keyed by profile id.
 */
package repository

import com.sytavia.rwanda.domain.model.KidsTask
import kotlinx.coroutines.flow.Flow

/** A profile's tasks. */
interface TaskRepository {
    fun getTasksByDate(profileId: Long): Flow<List<KidsTask>>
    fun getTaskCount(profileId: Long): Flow<Int>
}
