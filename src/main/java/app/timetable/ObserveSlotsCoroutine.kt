package app.timetable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle

// Runs the slot collection bound to the fragment's view lifecycle owner.
suspend fun ObserveSlotsCoroutine(fragment: TimetableFragment) {
    // Passes the fragment rather than its data, so the collector always reads the current view
    // model.
    fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) { CollectSlotsCoroutine(fragment) }
}
