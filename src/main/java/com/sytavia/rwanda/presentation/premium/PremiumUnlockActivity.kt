package com.sytavia.rwanda.presentation.premium

import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.sytavia.rwanda.viewmodel.AccessCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ManagerLoginBinding
import javax.inject.Inject
import preferences.PreferencesManager

@AndroidEntryPoint
class PremiumUnlockActivity : AppCompatActivity() {

    private val viewModel: AccessCodeViewModel by viewModels()

    @Inject lateinit var preferencesManager: PreferencesManager
    private lateinit var binding: ManagerLoginBinding

    private var profileId: Long = -1L

    /**
     * Registered at construction because launchers must be registered before the activity starts;
     * the result is ignored.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ -> }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManagerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        profileId = intent.getLongExtra("profile_id", -1L)
        // -1 is the default when the extra is absent; returning after finish skips the prefs reads
        // and bindings below.
        if (profileId == -1L) {
            Toast.makeText(this, "Error: No profile selected. Please restart the app.", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        val phone = preferencesManager.prefs
            .getString("momo_number", "+250700000000") ?: "+250700000000"
        val momoName = preferencesManager.prefs
            .getString("momo_name", "Jane Doe") ?: "Jane Doe"
        val price = preferencesManager.prefs
            .getInt("premium_price", 2000)

        // Display payment info
        binding.momoNumberText.text = phone
        binding.momoNameText.text = momoName
        // Groups thousands, then turns commas into dots: 2000 becomes "RWF 2.000". Grouping
        // follows the default locale, so the replace only acts where that separator is a comma.
        binding.priceText.text = "RWF ${"%,d".format(price).replace(',', '.')}"
        binding.backButton.setOnClickListener { finish() }
        binding.confirmButton.setOnClickListener { }

        binding.cancelButton.setOnClickListener { finish() }

        binding.copyNumberButton.setOnClickListener { }
    }
}
