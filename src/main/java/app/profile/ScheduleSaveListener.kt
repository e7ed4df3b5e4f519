/*
 * Handles the Save button of two different dialogs through one class, where the meaning and type
 * of each field depend on mode. Each secondary constructor fixes the mode together with what the
 * untyped fields hold, and onClick casts them back according to that mode. A value passed in the
 * wrong slot therefore fails only when the button is pressed.
 */
package app.profile

import android.content.DialogInterface
import android.widget.Toast
import com.google.android.material.textfield.TextInputEditText
import com.sytavia.rwanda.domain.model.ReadingSchedule
import app.timetable.TimetableFragment
import kotlin.jvm.internal.Ref

// mode 0 applies the picked language, mode 1 adds a reading slot from the timetable screen
class ScheduleSaveListener private constructor(
    private val mode: Int,
    private val input: Any,
    private val selection: Ref.IntRef,
    private val owner: Any,
    private val slots: Any,
    private val options: Any,
) : DialogInterface.OnClickListener {
    /**
     * Language mode: input holds the language names indexed by selection, owner is the settings
     * fragment, slots is the list passed on to updateTags, and options holds the labels used by
     * the confirmation toast.
     */
    constructor(languages: Array<String>, selection: Ref.IntRef, fragment: SettingsFragment, list: List<*>, options: Array<String>) : this(
        mode = 0,
        languages,
        selection,
        fragment,
        list,
        options,
    )

    /**
     * In slot mode, selection is the start hour, startRef the start minute and endRef the
     * duration in minutes.
     */
    constructor(input: TextInputEditText, owner: TimetableFragment, selection: Ref.IntRef, startRef: Ref.IntRef, endRef: Ref.IntRef) : this(
        mode = 1,
        input,
        selection,
        owner,
        startRef,
        endRef,
    )

    override fun onClick(p0: DialogInterface?, p1: Int) {
        when (mode) {
            0 -> {
                // selection.element must be a valid index into the languages array, otherwise this
                // throws.
                val selectedLanguage = (input as Array<String>)[selection.element]
                (owner as SettingsFragment).viewModel.updateTags(
                    slots = slots as List<*>,
                    language = selectedLanguage,
                    onDone = PreferencesSavedToast(
                        fragment = owner,
                        languageOptions = options as Array<String>,
                        indexRef = selection,
                    ),
                )
            }
            else -> {
                // Every mode other than 0 lands here; the slot is stored under the selected
                // profile and the fragment's current day, and its label is trimmed and becomes
                // empty when the field has no text.
                val activeVm = (owner as TimetableFragment).viewModel
                activeVm.saveSlot(
                    schedule = ReadingSchedule(
                        profileId = owner.preferencesManager.getSelectedProfileId(),
                        dayOfWeek = owner.dayOfWeek,
                        startHour = selection.element,
                        startMinute = (slots as Ref.IntRef).element,
                        durationMinutes = (options as Ref.IntRef).element,
                        label = (input as TextInputEditText).text?.toString()?.trim().orEmpty(),
                    ),
                )
                // The toast is shown right after saveSlot is called, without waiting for any
                // result from it.
                Toast.makeText(owner.requireActivity(), "Reading slot added! 📅", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
