package com.sytavia.rwanda.presentation.timetable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.domain.model.ReadingSchedule as Schedule
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import repository.ScheduleRepository

@HiltViewModel

class TimetableViewModel @Inject constructor(

    private val scheduleRepository: ScheduleRepository

) : ViewModel() {

    private val selectedDate = MutableStateFlow(-1L)

    val timetable: StateFlow<List<Schedule>> = selectedDate.filter { it > 0L }.flatMapLatest { date -> scheduleRepository.getScheduleByDate(date) }

        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),

            initialValue = emptyList()

        )
}
