/*
 * Passes each value of the view model's tasks flow to TaskStateCollector kind 0.
 */
package tasks.ui

suspend fun observeTasks(fragment: TasksFragment) {
    val model = fragment.getViewModel()
    model.tasks.collect(TaskStateCollector(fragment, 0))
}
