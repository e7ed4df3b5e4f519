package app.timetable

import app.binding.ItemReadingSlotBinding
import androidx.recyclerview.widget.RecyclerView

// One reading-slot row; the adapter is kept so the row's listeners can reach its callbacks.
class SlotViewHolder(val adapter: TimetableAdapter, val binding: ItemReadingSlotBinding) : RecyclerView.ViewHolder(binding.root)
