/*
 * Holds the reading-slot row's views as lateinit fields that the adapter sets after inflating.
 * Reading any of them before it is set throws UninitializedPropertyAccessException.
 */
package app.binding

import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView
import androidx.cardview.widget.CardView

/**
 * The reading-slot row's views (layout item_reading_slot), filled in by TimetableAdapter.onCreateViewHolder;
 * kind 0 is the row form of R8's merged binding class.
 */
class ItemReadingSlotBinding(@JvmField val kind: Int) {
    lateinit var root: CardView
    lateinit var deleteButton: ImageButton
    lateinit var durationText: TextView
    lateinit var enabledSwitch: Switch
    lateinit var endTimeText: TextView
    lateinit var labelText: TextView
    lateinit var startTimeText: TextView
}
