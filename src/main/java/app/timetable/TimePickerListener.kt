/*
 * Stores the picked hour and minute in shared Ref cells and shows them zero-padded in the text
 * view.
 */
package app.timetable

import android.app.TimePickerDialog
import android.widget.TextView
import android.widget.TimePicker

import kotlin.jvm.internal.Ref

class TimePickerListener(val timeHour: Ref.IntRef, val timeMinute: Ref.IntRef, val timeView: TextView) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(p0: TimePicker?, h: Int, m: Int) {
        timeHour.element = h
        timeMinute.element = m
        // For hour 7 and minute 5 this gives "07:05".
        val s = "${h.toString().padStart(2, '0')}:${m.toString().padStart(2, '0')}"
        timeView.text = s
    }
}
