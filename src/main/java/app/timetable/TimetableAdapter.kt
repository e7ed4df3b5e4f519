/*
 * Shows reading slots in a RecyclerView list. ListAdapter diffs each submitted list with one
 * shared ItemDiffCallback. onCreateViewHolder inflates a card and binds its six required child
 * views into a binding, and onBindViewHolder fills them from one ReadingSchedule. The switch and
 * delete button get new listeners on every bind, built from the holder's adapter and the bound
 * slot, so a recycled row never keeps listeners for the slot it showed before.
 */
package app.timetable

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.ListAdapter

import app.binding.ItemReadingSlotBinding
import app.catalog.ItemDiffCallback
import androidx.viewbinding.ViewBindings as ViewUtils
import app.flow.ToggleSlotListener
import app.navigation.NavigationClickListener
import com.sytavia.rwanda.domain.model.ReadingSchedule

class TimetableAdapter(
    val onToggle: ReadingSlotAction,
    val onDelete: ReadingSlotAction
) : ListAdapter<ReadingSchedule, SlotViewHolder>(diffCallback) {

    /**
     * This single callback instance is shared by every adapter of this class.
     */
    companion object {
        val diffCallback = ItemDiffCallback(4)
    }

    /**
     * missingId is set before each lookup, and the nesting stops at the first null result, so the
     * exception below names exactly the first absent view.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SlotViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558505, parent, false)
        var missingId = 2131361943
        val deleteButton = ViewUtils.findChildViewById(view, 2131361943) as ImageButton?
        if (deleteButton != null) {
            missingId = 2131362513
            val toggle = ViewUtils.findChildViewById(view, 2131362513) as Switch?
            if (toggle != null) {
                missingId = 2131362616
                val durationText = ViewUtils.findChildViewById(view, 2131362616) as TextView?
                if (durationText != null) {
                    missingId = 2131362620
                    val endTimeText = ViewUtils.findChildViewById(view, 2131362620) as TextView?
                    if (endTimeText != null) {
                        missingId = 2131362674
                        val labelText = ViewUtils.findChildViewById(view, 2131362674) as TextView?
                        if (labelText != null) {
                            missingId = 2131362677
                            val timeText = ViewUtils.findChildViewById(view, 2131362677) as TextView?
                            if (timeText != null) {
                                val root = view as CardView
                                val binding = ItemReadingSlotBinding(0)
                                binding.root = root
                                binding.deleteButton = deleteButton
                                binding.enabledSwitch = toggle
                                binding.durationText = durationText
                                binding.endTimeText = endTimeText
                                binding.labelText = labelText
                                binding.startTimeText = timeText
                                return SlotViewHolder(this, binding)
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the six lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: SlotViewHolder, position: Int) {
        val slot = getItem(position)
        val binding = holder.binding
        binding.startTimeText.text = slot.timeLabel
        binding.endTimeText.text = slot.endTimeLabel
        // For durationMinutes 45 this shows "45 minutes".
        binding.durationText.text = "${slot.durationMinutes} minutes"
        val label = slot.label
        // An empty label, or one of only spaces, falls back to "Reading time".
        val displayLabel = if (label.isBlank()) "Reading time" else label
        binding.labelText.text = displayLabel

        // The listener is cleared first so that restoring the checked state does not fire it.
        val toggle = binding.enabledSwitch
        // Without this, setting isChecked on a recycled row would call the previous slot's
        // listener and report a change the user never made.
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = slot.isEnabled
        val adapter = holder.adapter
        // The listener is created per bind so it carries this row's current slot.
        toggle.setOnCheckedChangeListener(ToggleSlotListener(2, adapter, slot))

        // A new click listener per bind ties the delete button to the slot now shown in the row.
        val deleteCoroutine = NavigationClickListener(7, adapter, slot)
        binding.deleteButton.setOnClickListener(deleteCoroutine)
    }
}
