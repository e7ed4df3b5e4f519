package tasks.ui

import app.catalog.data.ReadingSessionRepository
import app.data.dao.SingleIdUpdate
import com.bumptech.glide.c_2
import com.sytavia.rwanda.domain.model.KidsTask
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel

suspend fun deleteTask(viewModel: KidsTaskViewModel, task: KidsTask) {
    val id = task.id
    val dao = (viewModel.taskRepo as ReadingSessionRepository).dao
    // Kind 0 of SingleIdUpdate takes a task id. Clearing completed tasks uses kind 1 with a
    // profile id.
    c_2.l(dao.database, SingleIdUpdate(dao, id, 0))
}
