/*
 * Profile screen that loads the selected profile into ProfileViewModel and wires each profile
 * button to a ProfileClickListener with its own number. The selected profile id comes from
 * PreferencesManager; -1 means no profile is selected, and loading is then skipped. Loading runs
 * both in onViewCreated and in onResume, so the screen shows the current profile when the user
 * returns to it. The binding exists only between onCreateView and onDestroyView, and
 * observeWhenStarted runs in the view's lifecycle scope to match.
 */
package com.sytavia.rwanda.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import app.base.BaseFragment
import app.profile.ProfileClickListener
import app.profile.loadProfile
import app.profile.observeWhenStarted
import app.ui.MultiCallbackHandler
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sytavia.rwanda.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfileBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferencesManager

@AndroidEntryPoint
class ProfileFragment : BaseFragment() {

    val profileViewModel: ProfileViewModel by viewModels()
    @Inject lateinit var preferencesManager: PreferencesManager
    private var _binding: ProfileBinding? = null
    /**
     * This throws if read before onCreateView or after onDestroyView, because _binding is null
     * then.
     */
    val binding get() = _binding!!

    /**
     * Twelve avatar drawables in a fixed order, kept public so code outside the fragment can read
     * them.
     */
    val iconResIds = intArrayOf(
        R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3,
        R.drawable.avatar_4, R.drawable.avatar_5, R.drawable.avatar_6,
        R.drawable.avatar_7, R.drawable.avatar_8, R.drawable.avatar_9,
        R.drawable.avatar_10, R.drawable.avatar_11, R.drawable.avatar_12
    )

    /**
     * Registered as a property initializer because a fragment must register launchers before it is
     * created.
     */
    val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallbackHandler(0, this))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val profileId = preferencesManager.getSelectedProfileId()
        // On first display this load runs and then onResume loads again, so the profile is
        // requested twice.
        if (profileId != -1L) profileViewModel.loadProfile(profileId)

        // The view lifecycle scope cancels this collection when the view is destroyed, before
        // _binding is cleared.
        viewLifecycleOwner.lifecycleScope.launch { observeWhenStarted() }
        binding!!.internetToggleButton.setOnClickListener { }
        binding!!.parentalControlsButton.setOnClickListener(ProfileClickListener(this, 7))
        binding!!.editNameButton.setOnClickListener(ProfileClickListener(this, 2))
        binding!!.upgradeButton.setOnClickListener(ProfileClickListener(this, 0))
        binding!!.changeAvatarButton.setOnClickListener(ProfileClickListener(this, 6))
        binding!!.switchProfileButton.setOnClickListener(ProfileClickListener(this, 1))
        binding.missionsButton.setOnClickListener(ProfileClickListener(this, 3))
        binding.tasksButton.setOnClickListener(ProfileClickListener(this, 4))
        binding.timetableButton.setOnClickListener(ProfileClickListener(this, 5))
    }

    /**
     * Clearing _binding stops the fragment from keeping the destroyed view hierarchy alive.
     */
    override fun onDestroyView() { super.onDestroyView(); _binding = null }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on other screens, such as a switched
        // profile.
        val profileId = preferencesManager.getSelectedProfileId()
        if (profileId != -1L) profileViewModel.loadProfile(profileId)
    }
}
