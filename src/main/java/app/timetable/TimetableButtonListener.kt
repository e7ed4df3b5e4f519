/*
 * Handles the timetable screen's two buttons: one dismisses the screen, the other builds an
 * add-slot dialog. The dialog's time field and duration spinner write into Ref cells that are also
 * handed to the Add button's listener, so those cells are the only link between the fields and the
 * save. Defaults of 07:00 and 30 minutes are set both in the cells and in the shown views so they
 * agree before the user touches anything.
 */
package app.timetable

import android.view.LayoutInflater
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Spinner
import android.widget.TextView

import com.google.android.material.textfield.TextInputEditText

import app.profile.ScheduleSaveListener as AddSlotListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import app.profile2.PinCheckListener as TimeFieldClickListener
import kotlin.jvm.internal.Ref

// kind 0 leaves the screen, any other kind opens the dialog for adding a reading slot.
class TimetableButtonListener(val fragment: TimetableFragment, val kind: Int) : View.OnClickListener {
    override fun onClick(p0: View?) {
        when (kind) {
            0 -> fragment.navigateBack()
            else -> {
                // Each Ref cell is a mutable holder shared by the time field listener, the spinner
                // listener and the save listener.
                val timeHour = Ref.IntRef().also { it.element = 7  }
                val timeMinute = Ref.IntRef().also { it.element = 0  }
                val durationMinutes = Ref.IntRef().also { it.element = 30 }
                val labels = arrayOf("15 minutes", "20 minutes", "30 minutes", "45 minutes", "60 minutes", "90 minutes")
                // Index 2 in labels is "30 minutes", matching the 30 in durationMinutes.
                val selectedDuration = Ref.IntRef().also { it.element = 2  }

                val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(2131558457, null)
                val labelEditText = dialogView.findViewById<TextInputEditText>(2131362149)
                val timeTextView  = dialogView.findViewById<TextView>(2131362673)
                val durationSpinner = dialogView.findViewById<Spinner>(2131362487)

                timeTextView.text = "07:00"
                val spinnerAdapter = ArrayAdapter(fragment.requireContext(), android.R.layout.simple_spinner_item, labels)
                spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                durationSpinner.adapter = spinnerAdapter
                // This keeps the spinner on the default; if the spinner reports this selection,
                // DurationSpinnerListener writes the same index 2 and 30 minutes back.
                durationSpinner.setSelection(2)

                // Receives the same hour and minute cells and the text view, so a picked time can
                // update both.
                timeTextView.setOnClickListener(TimeFieldClickListener(fragment, timeHour, timeMinute, timeTextView, 1))

                // Keeps the selected index and its duration in minutes.
                durationSpinner.setOnItemSelectedListener(DurationSpinnerListener(selectedDuration, durationMinutes, intArrayOf(15, 20, 30, 45, 60, 90)))

                val builder = AlertDialogBuilder(fragment.requireContext(), 2132083022)
                builder.setTitle("Add Reading Slot")
                builder.setView(dialogView)
                // The listener gets the Ref cells themselves, not their current values, so choices
                // made after the dialog opens can still reach it.
                builder.setPositiveButton("Add", AddSlotListener(labelEditText, fragment, timeHour, timeMinute, durationMinutes))
                // A null listener means Cancel only closes the dialog.
                builder.setNegativeButton("Cancel", null)
                builder.show()
            }
        }
    }
}
