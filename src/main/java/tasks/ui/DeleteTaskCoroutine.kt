/*
 * Runs SingleIdUpdate with kind 0 for the task's id on the task DAO's database. The true argument
 * makes Room run it inside a transaction.
 */
package tasks.ui

import app.catalog.data.ReadingSessionRepository
import app.data.dao.SingleIdUpdate
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.domain.model.KidsTask
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel

suspend fun deleteTask(viewModel: KidsTaskViewModel, task: KidsTask) {
    val id = task.id
    val dao = (viewModel.taskRepo as ReadingSessionRepository).dao
    CoroutinesRoom.execute(dao.database, true, SingleIdUpdate(dao, id, 0))
}
