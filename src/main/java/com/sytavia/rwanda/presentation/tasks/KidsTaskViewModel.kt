/*
 * Exposes a profile's task list and task count as StateFlows driven by profileId, and toggles
 * completion of a task. Both flows drop ids of zero or less, so they hold the initial empty list
 * or 0 until a positive id is set; the starting -1 keeps them idle. transformLatest cancels work
 * for the previous id when a new one arrives. Both flows delegate to taskFlowLambda, with mode 0
 * for the list and 1 for the count.
 */
package com.sytavia.rwanda.presentation.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.KidsTask as Task
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import repository.ProfileRepository
import repository.TaskRepository
import tasks.ui.completeTask
import tasks.ui.deleteTask
import tasks.ui.taskFlowLambda

@HiltViewModel
class KidsTaskViewModel @Inject constructor(
    val taskRepo: TaskRepository,
    val profileRepo: ProfileRepository
) : ViewModel() {

    /**
     * Callers set this to select the profile; every change restarts both flows below.
     */
    val profileId = MutableStateFlow(-1L)

    /**
     * The upstream stays collected for five seconds after the last subscriber leaves, so a short
     * gap such as a screen rotation does not restart it.
     */
    val tasks: StateFlow<List<Task>> = profileId

        .filter { it > 0L }

        .transformLatest<Long, List<Task>> { date ->

            taskFlowLambda(0, this@KidsTaskViewModel, this as FlowCollector<Any?>, date)
        }

        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    /**
     * Receives the same profile id as the list flow, but emits through mode 1 of taskFlowLambda.
     */
    val taskCount: StateFlow<Int> = profileId

        .filter { it > 0L }

        .transformLatest<Long, Int> { profileId ->

            taskFlowLambda(1, this@KidsTaskViewModel, this as FlowCollector<Any?>, profileId)
        }

        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            0
        )

    /** A done task goes back to pending; any other is completed, with its reward. */
    fun toggleTaskCompletion(task: Task) {
        viewModelScope.launch {
            // isCompleted is read from the task object passed in, and that value picks between
            // deleteTask and completeTask.
            if (task.isCompleted) deleteTask(this@KidsTaskViewModel, task) else completeTask(this@KidsTaskViewModel, task)
        }
    }
}
