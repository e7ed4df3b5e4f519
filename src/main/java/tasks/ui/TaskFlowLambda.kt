/*
 * Builds the Room flows behind the task screen. It binds the profile id to a one-parameter SQL
 * statement, wraps it in KidsTaskQuery, and emits everything Room's createFlow produces into the
 * given collector. Room re-runs the query whenever the kids_tasks table changes. The profile id
 * arrives untyped and must be a Number, or the cast throws.
 */
package tasks.ui

import app.catalog.data.ReadingSessionRepository
import app.catalog.data.ResultFlow
import app.data.dao.KidsTaskQuery
import androidx.room.CoroutinesRoom
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import app.data.sql.QueryStatement

// kind 0 emits the profile's tasks, any other kind emits the count of pending tasks
val taskFlowLambda: suspend (Int, KidsTaskViewModel, FlowCollector<Any?>, Any?) -> Unit = { kind, viewModel, collector, profileIdValue ->
    val profileId = (profileIdValue as Number).toLong()
    val dao = (viewModel.taskRepo as ReadingSessionRepository).dao
    when(kind) {
        0 -> {
            // Open tasks come first, then higher priority, then newest; an open priority-1 task
            // sorts before a completed priority-3 one.
            val statement = QueryStatement.acquire(1, "SELECT * FROM kids_tasks WHERE profileId = ? ORDER BY isCompleted ASC, priority DESC, createdAt DESC")
            // Fills the single ? placeholder with profileId.
            statement.v(profileId, 1)
            val tables = arrayOf("kids_tasks")
            val query = KidsTaskQuery(dao, statement, 0)
            // false means the query runs outside a transaction; the tables array lists the table
            // whose changes re-trigger it.
            val flow = CoroutinesRoom.createFlow(dao.database, false, tables, query)
            collector.emitAll(ResultFlow(flow, 10))
        }
        else -> {
            val statement = QueryStatement.acquire(1, "SELECT COUNT(*) FROM kids_tasks WHERE profileId = ? AND isCompleted = 0")
            statement.v(profileId, 1)
            val tables = arrayOf("kids_tasks")
            val query = KidsTaskQuery(dao, statement, 1)
            val flow = CoroutinesRoom.createFlow(dao.database, false, tables, query)
            // The count flow is emitted directly, without the ResultFlow wrapping used for kind 0.
            collector.emitAll(flow)
        }
    }
}
