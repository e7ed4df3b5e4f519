/*
 * Takes values from the task flows and writes them into the fragment: lists go to showTasks, and
 * counts become the pending label. The casts hold only if each kind is paired with its matching
 * flow.
 */
package tasks.ui

import com.sytavia.rwanda.databinding.TasksFragmentBinding
import com.sytavia.rwanda.domain.model.KidsTask
import kotlinx.coroutines.flow.FlowCollector

// kind 0 shows the task list, any other kind shows the pending count
class TaskStateCollector(
    private val fragment: TasksFragment,
    private val kind: Int,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        when(kind) {
            0 -> fragment.showTasks(value as List<KidsTask>)
            else -> {
                val count = (value as Number).toInt()
                // checkNotNull throws IllegalStateException if a count arrives after the binding
                // is gone.
                val binding: TasksFragmentBinding = checkNotNull(fragment.binding)
                binding.pendingText.text = "$count pending"
            }
        }
    }
}
