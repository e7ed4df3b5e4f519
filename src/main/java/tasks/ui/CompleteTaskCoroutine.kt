/*
 * Records a session for the task through the task repository. Only if the passed task is not yet
 * completed, it marks its XP reward as pending on the current profile and marks half that reward
 * as synced.
 */
package tasks.ui

import app.catalog.data.ReaderProfileRepository
import app.catalog.data.ReadingSessionRepository
import com.sytavia.rwanda.domain.model.KidsTask
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel

suspend fun completeTask(viewModel: KidsTaskViewModel, task: KidsTask) {
    val profileRepo = viewModel.profileRepo as ReaderProfileRepository
    (viewModel.taskRepo as ReadingSessionRepository).recordSession(task.id)
    // Rewards are only given for tasks that were not completed yet
    if (!task.isCompleted) {
        val profileId = viewModel.profileId.value
        profileRepo.markPending(profileId, task.xpReward)
        // Integer division drops the remainder: an xpReward of 30 gives 15, and 25 gives 12.
        profileRepo.markSynced(viewModel.profileId.value, task.xpReward / 2)
    }
}
