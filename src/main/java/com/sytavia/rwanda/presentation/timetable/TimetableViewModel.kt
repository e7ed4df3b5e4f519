/*
 * Holds a user's reading timetable as a StateFlow keyed on userId, and saves new slots. The
 * timetable stays an empty list until a positive userId is set. Each new id restarts emitSchedule
 * through transformLatest, cancelling the previous run. saveSlot runs in viewModelScope, so it is
 * cancelled if the ViewModel is cleared.
 */
package com.sytavia.rwanda.presentation.timetable

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.flow.emitSchedule
import app.timetable.SaveSlotCoroutine
import com.sytavia.rwanda.domain.model.ReadingSchedule as Schedule
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import repository.ScheduleRepository

@HiltViewModel

class TimetableViewModel @Inject constructor(

    val scheduleRepository: ScheduleRepository

) : ViewModel() {

    val userId = MutableStateFlow(-1L)

    /**
     * Upstream collection stays alive for five seconds after the last subscriber leaves.
     */
    val timetable: StateFlow<List<Schedule>> = userId.filter { it > 0L }.transformLatest<Long, List<Schedule>> { date -> emitSchedule(this@TimetableViewModel, date) }

        .stateIn(
            scope = viewModelScope,
            started = SharingStarted.WhileSubscribed(5000),

            initialValue = emptyList()

        )

    /** Stores a new reading slot; the timetable flow shows it once written. */
    fun saveSlot(schedule: Schedule) {
        viewModelScope.launch { SaveSlotCoroutine(this@TimetableViewModel, schedule) }
    }
}
