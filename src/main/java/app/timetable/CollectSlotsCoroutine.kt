/*
 * Suspends while collecting the view model's timetable flow, passing each emitted value to a
 * ValueCollector built with 7 and this fragment.
 */
package app.timetable

import app.flow.ValueCollector

suspend fun CollectSlotsCoroutine(fragment: TimetableFragment) { fragment.viewModel.timetable.collect(ValueCollector(7, fragment)) }
