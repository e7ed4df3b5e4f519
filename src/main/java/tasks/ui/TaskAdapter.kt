/*
 * Shows tasks in a RecyclerView, one row per task, and diffs each new list by id and by full
 * equality so only changed rows are rebound. onBindViewHolder hands the item at a position to its
 * holder, which fills every view and wires both clicks. Rows are recycled, so each bind sets both
 * states of every view that depends on the task.
 */
package tasks.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import app.navigation.NavigationClickListener
import com.sytavia.rwanda.databinding.TaskItemBinding
import com.sytavia.rwanda.domain.model.KidsTask

class TaskAdapter(
    private val onTaskClick: (KidsTask) -> Unit,
    val onTaskCheck: (KidsTask) -> Unit
) : ListAdapter<KidsTask, TaskAdapter.TaskViewHolder>(DIFF_CALLBACK) {
    
    companion object {
        /**
         * Same id means same row, so a task whose other fields changed is updated in place rather
         * than removed and re-added.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<KidsTask>() {
            override fun areItemsTheSame(oldItem: KidsTask, newItem: KidsTask): Boolean {
                return oldItem.id == newItem.id
            }
            
            override fun areContentsTheSame(oldItem: KidsTask, newItem: KidsTask): Boolean {
                return oldItem == newItem
            }
        }
    }
    
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TaskViewHolder {
        val binding = TaskItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TaskViewHolder(binding)
    }
    
    override fun onBindViewHolder(holder: TaskViewHolder, position: Int) {
        val task = getItem(position)
        holder.bind(task)
    }
    
    /**
     * Inner so the checkbox listener can be given the adapter itself.
     */
    inner class TaskViewHolder(
        private val binding: TaskItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(task: KidsTask) {
            binding.title.text = task.title
            
            // A blank description, even one of only spaces, collapses its view so no empty gap
            // remains.
            if (task.description.isNotBlank()) {
                binding.description.text = task.description
                binding.description.visibility = View.VISIBLE
            } else {
                binding.description.visibility = View.GONE
            }
            
            binding.priority.text = "${task.priorityEmoji} ${task.priorityLabel}"
            binding.category.text = "${task.categoryEmoji} ${task.category}"
            // For example an xpReward of 10 reads "+10 XP".
            binding.xp.text = "+${task.xpReward} XP"
            binding.checkBox.apply {
                // Dropping any checked-change listener first means setting isChecked on a recycled
                // row fires none.
                setOnCheckedChangeListener(null)
                isChecked = task.isCompleted
                setOnClickListener(NavigationClickListener(6, this@TaskAdapter, task))
            }
            // Both branches are needed: a row reused from a completed task would otherwise keep
            // the strike-through and fading.
            if (task.isCompleted) {
                binding.title.apply {
                    paintFlags = paintFlags or android.graphics.Paint.STRIKE_THRU_TEXT_FLAG
                    alpha = 0.5f
                }
            } else {
                binding.title.apply {
                    // Masking with the inverted flag clears only the strike-through bit and keeps
                    // the other paint flags.
                    paintFlags = paintFlags and android.graphics.Paint.STRIKE_THRU_TEXT_FLAG.inv()
                    alpha = 1f
                }
            }
            binding.actionButton.setOnClickListener {
                onTaskClick(task)
            }
        }
    }
}
