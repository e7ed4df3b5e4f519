package app.timetable

import androidx.room.CoroutinesRoom
import app.catalog.data.SyncStatusRepository
import app.data.dao.ScheduleWriteCallable
import app.mapper.ReadingScheduleMapper
import app.data.dao.ReadingScheduleDaoImpl
import com.sytavia.rwanda.data.local.AppDatabase_Impl
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import com.sytavia.rwanda.domain.model.ReadingSchedule
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel

// Maps the slot to its entity and writes it through the schedule DAO.
suspend fun SaveSlotCoroutine(viewModel: TimetableViewModel, slot: ReadingSchedule) {
    // Throws ClassCastException if the view model's repository is not a SyncStatusRepository.
    val repository = viewModel.scheduleRepository as SyncStatusRepository
    val entity: ReadingScheduleEntity = ReadingScheduleMapper.toEntity(slot)
    // The DAO must be a ReadingScheduleDaoImpl; its database instance is used for the write below.
    val dao = repository.dao as ReadingScheduleDaoImpl
    val callable = ScheduleWriteCallable(dao, entity, 0)
    // The database must be an AppDatabase_Impl, or this cast throws before anything is written.
    CoroutinesRoom.execute(dao.database as AppDatabase_Impl, true, callable)
}
