/*
 * Records a spinner choice in two shared Ref cells: the chosen position and the minute value
 * stored at that same position in durations.
 */
package app.timetable

import android.view.View
import android.widget.AdapterView

import kotlin.jvm.internal.Ref

class DurationSpinnerListener(val selectedIndex: Ref.IntRef, val selectedMinutes: Ref.IntRef, val durations: IntArray) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(p0: AdapterView<*>?, p1: View?, pos: Int, id: Long) {
        selectedIndex.element = pos
        selectedMinutes.element = durations[pos]
    }
    override fun onNothingSelected(p0: AdapterView<*>?) {}
}
