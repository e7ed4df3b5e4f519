/*
 * Converts the domain task to its entity with KidsTaskMapper. It then runs TaskWriteCall kind 1 on
 * the DAO's database inside a Room transaction, the same call the add dialog makes with kind 0.
 */
package tasks.ui

import app.catalog.data.KidsTaskMapper
import app.catalog.data.ReadingSessionRepository
import app.data.dao.TaskWriteCall
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.domain.model.KidsTask
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel

suspend fun updateTask(viewModel: KidsTaskViewModel, task: KidsTask) {
    val dao = (viewModel.taskRepo as ReadingSessionRepository).dao
    val entity = KidsTaskMapper.toEntity(task)
    CoroutinesRoom.execute(dao.database, true, TaskWriteCall(dao, entity, 1))
}
