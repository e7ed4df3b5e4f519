package app.timetable

import android.view.View
import androidx.appcompat.widget.O1_2
import androidx.recyclerview.widget.RecyclerView

// One reading-slot row; the adapter is kept so the row's listeners can reach its callbacks.
class SlotViewHolder(val adapter: TimetableAdapter, val binding: O1_2) : RecyclerView.ViewHolder(binding.a as View)
