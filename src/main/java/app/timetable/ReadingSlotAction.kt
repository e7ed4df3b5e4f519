/*
 * Turns a row action on a reading slot into a change on the timetable view model. Each call
 * launches the toggle or delete coroutine in the view model's scope rather than the fragment's, so
 * the work is not tied to the fragment's view.
 */
package app.timetable

import android.widget.Toast

import androidx.lifecycle.viewModelScope

import com.sytavia.rwanda.domain.model.ReadingSchedule

import kotlinx.coroutines.launch

import app.timetable.ToggleSchedule as ToggleSlotCoroutine

// kind 0 toggles the slot, any other kind removes it.
class ReadingSlotAction(val fragment: TimetableFragment, val kind: Int) : (ReadingSchedule) -> Unit {
    override fun invoke(slot: ReadingSchedule) {
        when (kind) {
            0 -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { ToggleSlotCoroutine(viewModel, slot) }
            }
            else -> {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch { DeleteSlotCoroutine(viewModel, slot) }
                // The toast shows right after the launch, before the delete coroutine has run, so
                // it does not confirm that the removal finished.
                Toast.makeText(fragment.requireContext(), "Reading slot removed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
