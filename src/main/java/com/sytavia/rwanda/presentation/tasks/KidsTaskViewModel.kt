package com.sytavia.rwanda.presentation.tasks

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.KidsTask as Task
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import repository.ProfileRepository
import repository.TaskRepository

@HiltViewModel
class KidsTaskViewModel @Inject constructor(
    private val taskRepository: TaskRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {

    private val selectedTaskId = MutableStateFlow(-1L)

    val tasks: StateFlow<List<Task>> = selectedTaskId

        .filter { it > 0L }

        .flatMapLatest { date ->

            taskRepository.getTasksByDate(date)
        }

        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            emptyList()
        )

    val taskCount: StateFlow<Int> = selectedTaskId

        .filter { it > 0L }

        .flatMapLatest { profileId ->

            taskRepository.getTaskCount(profileId)
        }

        .stateIn(
            viewModelScope,
            SharingStarted.WhileSubscribed(5000),
            0
        )
}
