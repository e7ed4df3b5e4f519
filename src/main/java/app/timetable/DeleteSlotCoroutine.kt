/*
 * Maps the domain slot to its Room entity and runs the write through CoroutinesRoom.execute, which
 * suspends the caller until the callable has finished.
 */
package app.timetable

import androidx.room.CoroutinesRoom
import app.catalog.data.SyncStatusRepository
import app.data.dao.ScheduleWriteCallable
import app.mapper.ReadingScheduleMapper
import com.sytavia.rwanda.domain.model.ReadingSchedule
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel

// Removes the slot through the schedule DAO; operation 1 hands the entity to its delete adapter.
suspend fun DeleteSlotCoroutine(viewModel: TimetableViewModel, slot: ReadingSchedule) {
    val dao = (viewModel.scheduleRepository as SyncStatusRepository).dao
    // true makes the callable run inside a transaction.
    CoroutinesRoom.execute(dao.database, true, ScheduleWriteCallable(dao, ReadingScheduleMapper.toEntity(slot), 1))
}
