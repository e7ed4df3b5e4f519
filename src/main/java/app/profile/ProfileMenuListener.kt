/*
 * Opens the dialog that matches a profile menu row on the settings screen, chosen by the mode
 * fixed at construction. The nickname and profile edit dialogs are created with null button
 * listeners and get their behaviour from a DialogShowListener attached before show. The age-range,
 * logout and delete dialogs pass their results to DialogClickListener or
 * ProfileDialogClickListener. The chosen age row travels through one IntRef that the list listener
 * writes and the Save listener reads.
 */
package app.profile

import android.view.View
import androidx.appcompat.app.AlertDialog
import com.sytavia.rwanda.R
import com.sytavia.rwanda.databinding.ProfileEditBinding
import com.sytavia.rwanda.databinding.NicknameInputBinding
import app.manager.ui.DialogClickListener
import kotlin.jvm.internal.Ref

class ProfileMenuListener(
    private val host: SettingsFragment,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 /* editNickname */ -> {
                val ib = NicknameInputBinding.inflate(host.layoutInflater)
                val dialog = AlertDialog.Builder(host.requireActivity(), R.style.Theme_Rwanda_Dialog)
                    .setView(ib.root)
                    .setPositiveButton("Save", null)
                    .setNegativeButton("Cancel", null)
                    .create()
                // The show listener is attached before show so it runs when the dialog appears; it
                // receives mode 1, the dialog and the nickname binding, while Save here has no
                // listener of its own.
                dialog.setOnShowListener(DialogShowListener(1, dialog, ib, host))
                dialog.show()
                // The current nickname is filled in after show; if the profile state or its
                // nickname is null the field stays empty.
                host.viewModel.profileState.value?.nickname
                    ?.let { ib.nicknameField.setText(it) }
            }
            1 /* editProfile */ -> {
                val eb = ProfileEditBinding.inflate(host.layoutInflater)
                val dialog = AlertDialog.Builder(host.requireActivity(), R.style.Theme_Rwanda_Dialog)
                    .setView(eb.root)
                    .setPositiveButton("Save", null)
                    .setNegativeButton("Cancel", null)
                    .create()
                // Same pattern as the nickname dialog but with mode 0 and the full edit binding,
                // and no field is prefilled.
                dialog.setOnShowListener(DialogShowListener(0, dialog, eb, host))
                dialog.show()
            }
            2 /* showCategoryPicker */ -> host.showCategoryPicker()
            3 /* showAgeRangeDialog */ -> {
                // Without a loaded profile the click does nothing, since the preselected row
                // depends on it.
                val profile = host.viewModel.profileState.value ?: return
                val AgeRangeOptions = arrayOf(
                    "🐣  Ages 3–5  (Beginners)",
                    "🌱  Ages 6–8  (Developing)",
                    "🚀  Ages 9–12 (Advanced)",
                )
                // Maps the stored upper age bound to a row: ageGroupMax 7 fails the first test and
                // passes the second, giving row 1, and anything above 8 gives row 2.
                val checked = when {
                    profile.ageGroupMax <= 5 -> 0
                    profile.ageGroupMax <= 8 -> 1
                    else                     -> 2
                }
                // Starts at the preselected row so that Save without another tap keeps the current
                // range; AgeRangeListener overwrites it on each tap and DialogClickListener reads
                // it on Save.
                val selected = Ref.IntRef()
                selected.element = checked
                AlertDialog.Builder(host.requireActivity(), R.style.Theme_Rwanda_Dialog)
                    .setTitle("Change Age Range\n(Library will filter to this age group)")
                    .setSingleChoiceItems(AgeRangeOptions, checked, AgeRangeListener(selected, 1))
                    .setPositiveButton("Save", DialogClickListener(2, selected, host))
                    .setNegativeButton("Cancel", null)
                    .show()
            }
            // Logout and Reset Everything share ProfileDialogClickListener and are told apart by
            // modes 1 and 2; delete, reached by every mode outside 0 to 4, uses mode 0.
            4 /* showLogout */ -> AlertDialog.Builder(host.requireActivity(), R.style.Theme_Rwanda_Dialog)
                .setTitle("Logout")
                .setMessage("Logging out will return you to the profile selection screen. Your reading progress will be saved.")
                .setPositiveButton("Logout", ProfileDialogClickListener(host, 1))
                .setNeutralButton("Reset Everything", ProfileDialogClickListener(host, 2))
                .setNegativeButton("Cancel", null)
                .show()
            else /* showDeleteConfirm */ -> AlertDialog.Builder(host.requireActivity(), R.style.Theme_Rwanda_Dialog)
                .setTitle("Delete Profile")
                .setMessage("Are you sure you want to delete this profile? This action cannot be undone.")
                .setPositiveButton("Delete", ProfileDialogClickListener(host, 0))
                .setNegativeButton("Cancel", null)
                .show()
        }
    }
}
