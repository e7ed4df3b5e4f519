/*
 * Handles a settings dialog's button press by the kind code given at construction, and ignores
 * which button index was pressed. Kinds 0 and 1, and any other unlisted value, launch view-model
 * coroutines that delete the profile or reset onboarding, each reporting through an
 * ActionCallback. Kind 2 opens a second confirmation dialog, and kind 3 shows the category picker.
 */
package app.profile

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder
import com.sytavia.rwanda.R
import kotlinx.coroutines.launch

class ProfileDialogClickListener(
    val fragment: SettingsFragment,
    val kind: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (this.kind) {
            0 -> {
                val viewModel = this.fragment.viewModel
                val callback = ActionCallback(this.fragment, 0)
                viewModel.viewModelScope.launch {
                    viewModel.deleteProfile(callback)
                }
            }
            1 -> {
                val viewModel = this.fragment.viewModel
                val callback = ActionCallback(this.fragment, 1)
                viewModel.viewModelScope.launch {
                    // false leaves onboarding data alone, so only the selected profile id is
                    // cleared before the callback.
                    resetOnboardingCoroutine(false, viewModel, callback)
                }
            }
            2 -> {
                val builder = AlertDialogBuilder(this.fragment.requireContext(), R.style.Theme_App_Dark_AlertDialog)
                builder.setTitle("Reset Everything?")
                builder.setMessage("This will permanently delete ALL profiles and reading progress from this device. This cannot be undone.")
                // Kind 4 falls to the else branch, so the full reset runs only after this second
                // confirmation.
                val listener = ProfileDialogClickListener(this.fragment, 4)
                builder.setPositiveButton("Yes, Delete All", listener)
                // A null listener means Cancel just dismisses the dialog.
                builder.setNegativeButton("Cancel", null as DialogInterface.OnClickListener?)
                builder.show()
            }
            3 -> {
                this.fragment.showCategoryPicker()
            }
            else -> {
                val viewModel = this.fragment.viewModel
                val callback = ActionCallback(this.fragment, 2)
                // true also runs the DAO action and clears the onboarding flag before the selected
                // profile is cleared.
                viewModel.viewModelScope.launch {
                    resetOnboardingCoroutine(true, viewModel, callback)
                }
            }
        }
    }
}
