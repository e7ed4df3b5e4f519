/*
 * Lists reader profiles in a two-column grid and lets the user open one, add one from a bottom
 * sheet, set a new PIN or log out. Profile data comes from the view model's profiles flow, and the
 * add dialog reads that flow's current size to enforce a cap of five. New profiles go through the
 * view model's createProfile. Selection and logout call preferencesManager and profileRepository
 * directly. The PIN dialogs hand this activity, the profile and the dialog to separate listener
 * classes that handle confirmation.
 */
package com.sytavia.rwanda.presentation.profileselect

import app.base.BaseActivity
import app.catalog.BookProfileAdapter
import app.profile.ProfileEditConfirmListener
import app.profile2.PinCheckListener
import app.profile2.PinConfirmListener
import androidx.appcompat.app.AlertDialog
import app.profile2.ProfileSelectClickListener
import app.profile2.ProfileSelectLaunchCoroutine
import com.sytavia.rwanda.databinding.NicknameInputBinding
import databinding.AddProfileViews
import databinding.ActivityProfileSelectBinding
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.main.MainActivity
import dagger.hilt.android.AndroidEntryPoint
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewbinding.ViewBindings
import kotlinx.coroutines.launch
import org.mindrot.jbcrypt.BCrypt

@AndroidEntryPoint
class ProfileSelectActivity : BaseActivity() {

    /**
     * viewModels() returns the same ViewModel instance across configuration changes, so the
     * profile list and its collection survive rotation.
     */
    val viewModel: ProfileSelectViewModel by viewModels()
    /**
     * Both lateinit properties are assigned in onCreate; reading either earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var profileAdapter: BookProfileAdapter
    lateinit var binding: ActivityProfileSelectBinding
    @JvmField var selectedPosition = 0
    @JvmField var lastProfileId = 0L
    @JvmField val delayMillis = 800L

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be inflated before setContentView and before any listener below
        // dereferences it.
        binding = ActivityProfileSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayShowTitleEnabled(false)

        profileAdapter = BookProfileAdapter(
            onProfileClick = { profile ->
                // A profile with a PIN opens only after the PIN is checked.
                if (profile.hasPIN) showPinCheckDialog(profile) else openProfile(profile.id)
            },
            onAddProfileClick = {
                showAddProfileDialog()
            }
        )

        binding.profilesRecyclerView.apply {
            // Span count 2 lays the profile tiles out two per row.
            layoutManager = GridLayoutManager(this@ProfileSelectActivity, 2)
            adapter = profileAdapter
        }

        // The list, the title and the add button follow the profiles while the screen is started.
        lifecycleScope.launch { ProfileSelectLaunchCoroutine(this@ProfileSelectActivity).invoke() }

        // The toolbar button and the adapter's add tile both open the same dialog, so the profile
        // cap is checked on either path.
        binding.addProfileButton.setOnClickListener {
            showAddProfileDialog()
        }

        // Logo and title share one listener that tracks quick successive taps: three taps less
        // than 800 ms apart open the manager login.
        val headerTapListener = ProfileSelectClickListener(this, 1)
        binding.logoImage.setOnClickListener(headerTapListener)
        binding.titleText.setOnClickListener(headerTapListener)
    }

    /**
     * Returning true is what makes the inflated menu visible.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_logout -> {
                // Logout asks for confirmation first; cancelling deletes nothing.
                MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_SytaVia_Dialog)
                    .setTitle(getString(R.string.action_logout))
                    .setMessage(
                        "Are you sure you want to logout? All reader profiles will be removed and you'll need to start over."
                    )
                    .setPositiveButton(getString(R.string.action_logout)) { _, _ ->
                        lifecycleScope.launch {
                            // Profiles are deleted and the stored selection cleared before
                            // finishAffinity closes this activity and those below it in the task.
                            // Being in lifecycleScope, the steps are cancelled if the activity is
                            // destroyed part way.
                            viewModel.profileRepository.deleteAllProfiles()
                            viewModel.preferencesManager.clearSelectedProfile()
                            finishAffinity()
                        }
                    }
                    .setNegativeButton(android.R.string.cancel, null)
                    .show()
                // True marks the logout item as handled.
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The selected id is saved in preferences and also passed as the "profile_id" extra; this
     * activity is not finished, so Back returns to the list.
     */
    fun openProfile(profileId: Long) {
        viewModel.preferencesManager.setSelectedProfileId(profileId)
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("profile_id", profileId)
        startActivity(intent)
    }

    fun showAddProfileDialog() {
        // Uses the flow's current snapshot: with 5 profiles a toast appears and no dialog opens,
        // with 4 the fifth may still be added.
        val currentCount = viewModel.profiles.value.size
        if (currentCount >= MAX_PROFILES) {
            Toast.makeText(this, R.string.error_too_many_profiles, Toast.LENGTH_SHORT).show()
            return
        }

        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_add_profile, null)

        // bind throws NullPointerException naming the missing id, so a layout lacking any of these
        // views fails as soon as the sheet is opened.
        val cancelButton = dialogView.bind<Button>(R.id.cancelButton)
        val saveButton = dialogView.bind<Button>(R.id.saveButton)
        // These chips are looked up only to require that they exist; the results are discarded.
        dialogView.bind<Chip>(R.id.chipAges3to5)
        dialogView.bind<Chip>(R.id.chipAges6to8)
        dialogView.bind<Chip>(R.id.chipAges9to12)
        val ageChips = dialogView.bind<ChipGroup>(R.id.ageChips)
        val nicknameInput = dialogView.bind<TextInputEditText>(R.id.nicknameInput)
        val phoneInput = dialogView.bind<TextInputEditText>(R.id.phoneInput)
        val pinInput = dialogView.bind<TextInputEditText>(R.id.pinInput)
        val nicknameLayout = dialogView.bind<TextInputLayout>(R.id.nicknameLayout)
        val phoneLayout = dialogView.bind<TextInputLayout>(R.id.phoneLayout)
        val pinLayout = dialogView.bind<TextInputLayout>(R.id.pinLayout)

        // Groups the views that the save handler reads and writes through.
        val addBinding = AddProfileViews(
            saveButton = saveButton,
            nicknameInput = nicknameInput,
            phoneInput = phoneInput,
            pinInput = pinInput,
            nicknameLayout = nicknameLayout,
            phoneLayout = phoneLayout,
            pinLayout = pinLayout
        )

        val dialog = BottomSheetDialog(this, R.style.ThemeOverlay_SytaVia_BottomSheetDialog)
        dialog.setContentView(dialogView)
        // Values passed to createProfile when nothing changes them: icon 0 and ages 3 to 5.
        var profileIcon = 0
        var minAge = 3
        var maxAge = 5

        // Only the first checked id is read; when the list is empty (chip unchecked) no branch
        // matches and the previous range stays, e.g. choosing 6–8 then unchecking keeps 6 and 8.
        ageChips.setOnCheckedStateChangeListener { _, checkedIds ->
            when (checkedIds.firstOrNull()) {
                R.id.chipAges3to5 -> { minAge = 3; maxAge = 5 }
                R.id.chipAges6to8 -> { minAge = 6; maxAge = 8 }
                R.id.chipAges9to12 -> { minAge = 9; maxAge = 12 }
            }
        }

        saveButton.setOnClickListener {
            // A blank nickname returns silently: no error is shown and the sheet stays open.
            val nickname = addBinding.nicknameInput.text?.toString()?.trim().orEmpty()
            if (nickname.isBlank()) {
                return@setOnClickListener
            }
            // createProfile suspends for a repository lookup, bcrypt hashing and the insert, so it
            // runs in a coroutine tied to this activity.
            lifecycleScope.launch {
                // minAge and maxAge fill the age and grade parameters, which the view model stores
                // as ageGroupMin and ageGroupMax. PIN and phone are passed untrimmed; the view
                // model trims the phone.
                viewModel.createProfile(
                    nickname,
                    minAge,
                    maxAge,
                    profileIcon,
                    addBinding.pinInput.text?.toString().orEmpty(),
                    addBinding.phoneInput.text?.toString().orEmpty()
                ).onSuccess {
                    // The sheet closes only on success. createProfile builds a failure Result only
                    // for a phone number already in use, so its message is shown under the phone
                    // field and the sheet stays open for correction.
                    dialog.dismiss()
                }.onFailure { error ->
                    addBinding.phoneLayout.error = error.message
                }
            }
        }
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    /**
     * Reuses the nickname input layout for the PIN prompt: the title becomes the profile's
     * nickname and the field becomes a numeric password.
     */
    private fun showPinCheckDialog(profile: ReaderProfile) {
        val pinBinding = NicknameInputBinding.inflate(layoutInflater)
        pinBinding.dialogTitle.text = profile.nickname
        pinBinding.nicknameDesc.text = getString(R.string.enter_pin)
        // Number class with password variation gives a digit keypad and masked input.
        pinBinding.nicknameField.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
        val dialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_SytaVia_Dialog).setView(pinBinding.root)
            .setNeutralButton(R.string.forgot_pin, null).create()
        pinBinding.confirmNicknameButton.setOnClickListener(PinCheckListener(pinBinding, this, profile, dialog, 0))
        pinBinding.cancelNicknameButton.setOnClickListener { dialog.dismiss() }
        // AlertDialog buttons exist only once the dialog is shown, so the neutral listener is set
        // afterwards. Setting it directly replaces the default dismiss-on-click, and the dialog
        // stays open unless that listener closes it.
        dialog.show()
        // "Forgot PIN?" resets the profile's PIN, behind the manager PIN once one is set.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(ProfileEditConfirmListener(dialog, this, profile))
    }

    /**
     * Prompts for a new PIN for an existing profile; submission and validation are left to
     * PinConfirmListener.
     */
    fun showEditPinDialog(profile: ReaderProfile) {
        val view = layoutInflater.inflate(R.layout.dialog_enter_pin, null)
        val pinLayout = view.findViewById<TextInputLayout>(R.id.pinLayout)
        val pinInput = view.findViewById<TextInputEditText>(R.id.pinInput)
        val subtitle = view.findViewById<android.view.View>(R.id.dialogSubtitle)
        // The subtitle text is set only when that view is a TextView.
        if (subtitle is TextView) {
            subtitle.text =
                "New PIN for ${profile.nickname}\n(leave blank to remove PIN)"
        }
        // GONE hides the forgot-PIN button and removes its space from the layout.
        view.findViewById<android.view.View>(R.id.forgotPinButton).visibility =
            android.view.View.GONE

        // No builder buttons are added; the layout's own submit and cancel buttons are wired
        // below.
        val dialog = MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_SytaVia_Dialog)
            .setView(view)
            .create()

        view.findViewById<android.view.View>(R.id.submitPinButton).setOnClickListener(PinConfirmListener(pinInput, pinLayout, this, profile, dialog))

        view.findViewById<android.view.View>(R.id.cancelButton).setOnClickListener {
            dialog.dismiss()
        }

        dialog.show()
    }

    // Looks up a required child view and fails with the missing id's resource name
    private fun <T : View> View.bind(id: Int): T =
        ViewBindings.findChildViewById<T>(this, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    companion object {
        // Caps the number of profiles; checked in showAddProfileDialog before the sheet opens.
        private const val MAX_PROFILES = 5
        const val DEFAULT_INDEX = 0
    }
}
