package com.sytavia.rwanda.presentation.profile

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import com.sytavia.rwanda.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ProfileBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferencesManager

@AndroidEntryPoint
class ProfileFragment : Fragment() {

    private val profileViewModel: ProfileViewModel by viewModels()
    @Inject lateinit var preferencesManager: PreferencesManager
    /**
     * Nulled in onDestroyView because the fragment outlives its view; the !! uses hold only
     * between onCreateView and onDestroyView.
     */
    private var binding: ProfileBinding? = null

    private val iconResIds = intArrayOf(
        R.drawable.avatar_1, R.drawable.avatar_2, R.drawable.avatar_3,
        R.drawable.avatar_4, R.drawable.avatar_5, R.drawable.avatar_6,
        R.drawable.avatar_7, R.drawable.avatar_8, R.drawable.avatar_9,
        R.drawable.avatar_10, R.drawable.avatar_11, R.drawable.avatar_12
    )

    /**
     * Registered at construction because launchers must be registered before the fragment is
     * created.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ProfileBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // -1 means no current profile, and nothing is loaded.
        val profileId = preferencesManager.getSelectedProfileId()
        if (profileId != -1L) profileViewModel.loadProfile(profileId)

        // Tied to the view lifecycle, so the coroutine is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { }
        binding!!.internetToggleButton.setOnClickListener { }
        binding!!.parentalControlsButton.setOnClickListener { }
        binding!!.editNameButton.setOnClickListener { }
        binding!!.upgradeButton.setOnClickListener { }
        binding!!.changeAvatarButton.setOnClickListener { }
        binding!!.switchProfileButton.setOnClickListener { }
    }

    override fun onDestroyView() { super.onDestroyView(); binding = null }

    /**
     * Reloads on every return to the foreground. On first display this follows the load in
     * onViewCreated, so loadProfile runs twice.
     */
    override fun onResume() {
        super.onResume()
        val profileId = preferencesManager.getSelectedProfileId()
        if (profileId != -1L) profileViewModel.loadProfile(profileId)
    }
}
