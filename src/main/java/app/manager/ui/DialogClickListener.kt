/*
 * Dispatches dialog clicks from several screens by kind, casting target and payload to the types
 * each branch expects. Kind 0 deletes a book and offers an undo snackbar, kind 1 opens the
 * reading-language picker, and kind 2 saves an age range. Kind 3 opens a reader profile, and any
 * other kind sets a text-to-speech voice. Passing the wrong target or payload type for a kind
 * throws ClassCastException at the cast.
 */
package app.manager.ui

import android.content.DialogInterface
import android.speech.tts.Voice
import android.widget.Toast
import androidx.lifecycle.viewModelScope
import com.google.android.material.snackbar.Snackbar
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.manager.books.ManageBooksFragment
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import manager.DeleteBookCoroutine
import app.profile.SettingsFragment
import app.profile.AgeRangeCallback
import app.profile.ScheduleSaveListener as LanguageSaveListener
import app.profile.ProfileDialogClickListener
import app.profile.AgeRangeListener as SingleChoiceListener
import app.profile.updateAgeRangeCoroutine
import java.util.ArrayList

class DialogClickListener(
    private val kind: Int,
    private val target: Any,
    private val payload: Any
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        when (kind) {
            0 -> {
                // Delete the book and offer an undo snackbar
                val fragment = target as ManageBooksFragment
                val book = payload as Book
                // The book is kept on the fragment so that the Undo action,
                // ManageBooksClickListener kind 1, can save this same book again.
                fragment.book = book
                val viewModel = fragment.viewModel
                val id = book.id
                // Deletion runs asynchronously in the view model's scope, so the snackbar below is
                // shown without waiting for it to finish.
                viewModel.viewModelScope.launch {
                    DeleteBookCoroutine(viewModel, id).invoke()
                }
                // The !! throws NullPointerException if the fragment's binding is null when the
                // button is clicked.
                val binding = fragment.binding!!
                Snackbar.make(binding.root, "\"${book.title}\" deleted", Snackbar.LENGTH_LONG)
                    .setAction("Undo", ManageBooksClickListener(fragment, 1))
                    .show()
            }
            1 -> {
                // Preferred reading language picker
                val list = (payload as Set<*>).toList()
                val fragment = target as SettingsFragment
                val profile = fragment.viewModel.profileState.value
                // If no profile is loaded, the click does nothing.
                if (profile != null) {
                    val labels = arrayOf(
                        "\ud83c\uddec\ud83c\udde7  English", "\ud83c\uddf7\ud83c\uddfc  Kinyarwanda",
                        "\ud83c\uddeb\ud83c\uddf7  French"
                    )
                    val codes = arrayOf("en", "rw", "fr")
                    // A stored language that is not in codes, such as "de", gives index -1. That
                    // falls back to 0, so English is preselected.
                    val selected = codes.indexOf(profile.preferredLanguage).takeIf { it >= 0 } ?: 0
                    // The same mutable holder goes to both the single-choice listener and the Save
                    // listener, starting at the preselected index.
                    val choice = Ref.IntRef()
                    choice.element = selected
                    AlertDialogBuilder(fragment.requireContext(), R.style.ThemeOverlay_SytaVia_Dialog)
                        .setTitle("\ud83c\udf0d Preferred Reading Language")
                        .setSingleChoiceItems(labels, selected, SingleChoiceListener(choice, 0))
                        .setPositiveButton("Save", LanguageSaveListener(codes, choice, fragment, list, labels))
                        .setNegativeButton("Back", ProfileDialogClickListener(fragment, 3))
                        .show()
                }
            }
            2 -> {
                // Map the chosen option to an age range
                val (min, max) = when ((target as Ref.IntRef).element) {
                    0 -> 3 to 5
                    1 -> 6 to 8
                    else -> 9 to 12
                }
                val fragment = payload as SettingsFragment
                val vm = fragment.viewModel
                val callback = AgeRangeCallback(fragment, min, max)
                // The update runs in the view model's scope, and the callback is built from the
                // same min and max.
                vm.viewModelScope.launch {
                    updateAgeRangeCoroutine(vm, min, max, callback)
                }
            }
            3 -> {
                val selectActivity = target as ProfileSelectActivity
                // The payload must be a ReaderProfile; only its id is passed on.
                selectActivity.openProfile((payload as ReaderProfile).id)
            }
            else -> {
                val activity = target as BookReaderActivity
                // The which value is the tapped item's index into the payload list, whose pairs
                // hold the Voice as their second value. If tts is null, no voice is set, but the
                // toast still shows.
                activity.tts?.setVoice(((payload as ArrayList<*>)[which] as Pair<*, *>).second as Voice)
                Toast.makeText(activity, "Voice changed", Toast.LENGTH_SHORT).show()
            }
        }
    }
}
