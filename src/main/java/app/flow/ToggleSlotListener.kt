/*
 * Forwards a change on a timetable row's switch to the adapter's callback.
 */
package app.flow

import android.widget.CompoundButton
import app.timetable.TimetableAdapter
import com.sytavia.rwanda.domain.model.ReadingSchedule

// Kind 2: the slot row's switch hands its slot to the adapter's onToggle.
class ToggleSlotListener(val kind: Int, val adapter: TimetableAdapter, val slot: ReadingSchedule) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        // The new checked state is not passed on; onToggle receives only the slot captured when
        // this listener was built.
        adapter.onToggle.invoke(slot)
    }
}
