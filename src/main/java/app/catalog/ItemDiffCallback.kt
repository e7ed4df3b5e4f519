/*
 * Tells DiffUtil that two reading slots are the same item when their ids match, and that they are
 * unchanged when they are equal. kind is stored but not read here.
 */
package app.catalog

import androidx.recyclerview.widget.DiffUtil
import com.sytavia.rwanda.domain.model.ReadingSchedule

/** R8's merged item diff; kind 4 compares reading slots: the same slot by id, unchanged when equal. */
class ItemDiffCallback(val kind: Int) : DiffUtil.ItemCallback<ReadingSchedule>() {
    override fun areItemsTheSame(oldItem: ReadingSchedule, newItem: ReadingSchedule): Boolean = oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ReadingSchedule, newItem: ReadingSchedule): Boolean = oldItem == newItem
}
