/*
 * Handles clicks on the task screen according to the action fixed at construction. The add path
 * inflates a dialog and reads the title, description and two chip groups. From these it derives
 * priority, category and XP reward, then inserts the task with TaskWriteCall kind 0 on the view
 * model scope. The clear path runs SingleIdUpdate kind 1 with the view model's current profile id.
 * Both writes run in coroutines, so their toasts show before the writes finish.
 */
package tasks.ui

import app.catalog.data.KidsTaskMapper
import android.view.LayoutInflater
import android.view.View
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import app.catalog.data.ReadingSessionRepository
import app.data.dao.SingleIdUpdate
import app.data.dao.TaskWriteCall
import androidx.room.CoroutinesRoom
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.KidsTask
import kotlinx.coroutines.launch

// action 0 closes, 1 opens the add-task dialog, any other value clears completed tasks
class TaskMenuClickListener(
    private val fragment: TasksFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when(action) {
            0 -> fragment.close()
            1 -> {
                val dialogView = LayoutInflater.from(fragment.requireContext()).inflate(2131558458, null)
                val titleInput = dialogView.findViewById<TextInputEditText>(2131362151)
                val descriptionInput = dialogView.findViewById<TextInputEditText>(2131362150)
                val titleLayout = dialogView.findViewById<TextInputLayout>(2131362562)
                val priorityGroup = dialogView.findViewById<ChipGroup>(2131362038)
                val categoryGroup = dialogView.findViewById<ChipGroup>(2131362040)
                val builder = MaterialAlertDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_SytaVia_Dialog)
                builder.setView(dialogView)
                builder.setPositiveButton("Add Task", { _, _ ->
                    val title: String = titleInput.text?.toString()?.trim() ?: ""
                    if (title.isBlank()) {
                        titleLayout.setError("Enter a task title")
                    } else {
                        val checkedPriorityId = priorityGroup.checkedChipId
                        // One chip id maps to 3 and another to 2. Anything else, including no
                        // checked chip, gives 1.
                        val priority = if (checkedPriorityId == 2131362041) 3 else if (checkedPriorityId == 2131362045) 2 else 1
                        val checkedCategoryId = categoryGroup.checkedChipId
                        // Any unmatched id, including no selection, falls back to "general".
                        val category = if (checkedCategoryId == 2131362026) "reading" else if (checkedCategoryId == 2131362025) "homework" else if (checkedCategoryId == 2131362023) "creative" else if (checkedCategoryId == 2131362027) "sport" else "general"
                        // XP is ten per priority step: priority 3 gives 30, 2 gives 20, 1 gives
                        // 10.
                        val xpReward = if (priority == 3) 30 else if (priority == 2) 20 else 10
                        val model = fragment.getViewModel()
                        val preferencesManager = fragment.preferencesManager
                        // The new task's profile comes from the stored preference, whereas the
                        // clear branch uses the view model's profileId.
                        val profileId = preferencesManager.getSelectedProfileId()
                        val description: String = descriptionInput.text?.toString()?.trim() ?: ""
                        val task = KidsTask(profileId = profileId, title = title, description = description, priority = priority, category = category, xpReward = xpReward)
                        // The insert runs on the view model scope, so it is tied to the view model
                        // rather than to the dialog.
                        model.viewModelScope.launch {
                            val entity = KidsTaskMapper.toEntity(task)
                            val dao = (model.taskRepo as ReadingSessionRepository).dao
                            // TaskWriteCall kind 0 writes the new entity in a transaction;
                            // updateTask uses kind 1 with the same call.
                            CoroutinesRoom.execute(dao.database, true, TaskWriteCall(dao, entity, 0))
                        }
                        // 0 is Toast.LENGTH_SHORT; the XP shown is the value just derived from
                        // priority.
                        Toast.makeText(fragment.requireContext(), "Task added! Complete it to earn $xpReward XP \uD83C\uDF1F", 0).show()
                    }
                })
                // A null listener lets Cancel simply dismiss the dialog.
                builder.setNegativeButton("Cancel", null)
                builder.show()
            }
            else -> {
                val model = fragment.getViewModel()
                model.viewModelScope.launch {
                    // The profile id is read when the coroutine runs, not at click time.
                    val profileId = model.profileId.value
                    val dao = (model.taskRepo as ReadingSessionRepository).dao
                    // Here SingleIdUpdate gets a profile id with kind 1, while deleteTask passes a
                    // task id with kind 0.
                    CoroutinesRoom.execute(dao.database, true, SingleIdUpdate(dao, profileId, 1))
                }
                // Shown immediately, without waiting for the update to run.
                Toast.makeText(fragment.requireContext(), "Completed tasks cleared!", 0).show()
            }
        }
    }
}
