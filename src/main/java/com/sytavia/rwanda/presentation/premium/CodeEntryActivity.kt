/*
 * Screen for entering an access code on behalf of one profile, whose id arrives as the
 * "profile_id" intent extra. Without that extra the activity shows an error toast and closes
 * before attaching any listener. Otherwise a CodeInputWatcher on the input and two
 * CodeEntryClickListener instances on the buttons receive the activity, so they can reach its
 * binding, viewModel, profileId and codeSubmitted.
 */
package com.sytavia.rwanda.presentation.premium

import android.os.Bundle
import android.widget.Toast
import androidx.activity.viewModels
import app.base.BaseActivity
import com.sytavia.rwanda.viewmodel.AccessCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import layoutbindings.CodeEntryBinding
import preferences.PreferencesManager
import premiumui.CodeEntryClickListener
import premiumui.CodeInputWatcher

@AndroidEntryPoint
class CodeEntryActivity : BaseActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    lateinit var binding: CodeEntryBinding
    val viewModel: AccessCodeViewModel by viewModels()
    /**
     * -1 marks "no profile" and matches the default passed to getLongExtra.
     */
    var profileId: Long = -1L
    var codeSubmitted: Boolean = false

    @Inject lateinit var preferencesManager: PreferencesManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = CodeEntryBinding.inflate(layoutInflater)
        setContentView(binding.root)

        profileId = intent.getLongExtra("profile_id", -1L)
        if (profileId == -1L) {
            Toast.makeText(this, "Error: No profile selected. Please restart the app.", Toast.LENGTH_LONG).show()
            finish()
            // The return stops onCreate here, so an activity being finished never gets its input
            // and button listeners.
            return
        }

        binding.codeInput.addTextChangedListener(CodeInputWatcher(this, 2))

        binding.imageButton.setOnClickListener ( CodeEntryClickListener(this, 0) )

        binding.button.setOnClickListener ( CodeEntryClickListener(this, 1) )


    }
}
