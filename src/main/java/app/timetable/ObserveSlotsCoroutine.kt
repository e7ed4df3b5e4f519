package app.timetable

import androidx.lifecycle.U_2

// Runs the slot collection bound to the fragment's view lifecycle owner.
suspend fun ObserveSlotsCoroutine(fragment: TimetableFragment) {
    // Passes the fragment rather than its data, so the collector always reads the current view
    // model.
    U_2.g(fragment.viewLifecycleOwner) { CollectSlotsCoroutine(fragment) }
}
