/*
 * Shows the mobile-money payment details for unlocking premium on one profile, and opens the code
 * entry screen once the user says they have paid. onCreate takes the profile id from the launching
 * intent, which defaultIntent fills in; if the id is missing, the screen shows a toast and closes.
 * Otherwise it reads the payment number, the account name and the price from preferences, falling
 * back to built-in defaults. The confirm button records the payment request through the view model
 * and hands RequestPayment a callback that opens CodeEntryActivity with the same profile id. The
 * copy button puts the number on the clipboard before passing the click on to
 * NavigationClickListener.
 */
package com.sytavia.rwanda.presentation.premium

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.accesscode.RequestPayment
import app.base.BaseActivity
import app.navigation.NavigationClickListener
import app.ui.MultiCallbackHandler
import com.sytavia.rwanda.R
import com.sytavia.rwanda.viewmodel.AccessCodeViewModel
import dagger.hilt.android.AndroidEntryPoint
import databinding.ActivityPremiumUnlockBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferencesManager

@AndroidEntryPoint
class PremiumUnlockActivity : BaseActivity() {

    private val viewModel: AccessCodeViewModel by viewModels()

    @Inject lateinit var preferencesManager: PreferencesManager
    private lateinit var binding: ActivityPremiumUnlockBinding

    /**
     * -1L means no profile; onCreate replaces it from the intent before any button can read it.
     */
    private var profileId: Long = -1L

    /**
     * Registered at construction because launchers must be registered before the activity starts;
     * a RESULT_OK from code entry finishes this screen with RESULT_OK too (MultiCallbackHandler 5).
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), MultiCallbackHandler(5, this))
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPremiumUnlockBinding.inflate(layoutInflater)
        setContentView(binding.root)
        profileId = intent.getLongExtra("profile_id", -1L)
        // Returning here means no listener is wired, so a -1 id can never reach RequestPayment or
        // CodeEntryActivity.
        if (profileId == -1L) {
            Toast.makeText(this, "Error: No profile selected. Please restart the app.", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        // The elvis fallback keeps the text non-null even if a null was stored, so the labels and
        // the copy action always have a number and a name.
        val phone = preferencesManager.prefs
            .getString("momo_number", "+250700000000") ?: "+250700000000"
        val momoName = preferencesManager.prefs
            .getString("momo_name", "Jane Doe") ?: "Jane Doe"
        // getInt returns 2000 only when the key is absent.
        val price = preferencesManager.prefs
            .getInt("premium_price", 2000)

        // Display payment info
        binding.momoNumberText.text = phone
        binding.momoNameText.text = momoName
        // With a default locale that groups digits by comma, 2000 formats as "2,000" and is shown
        // as "RWF 2.000"; other separators pass through unchanged.
        binding.priceText.text = "RWF ${"%,d".format(price).replace(',', '.')}"
        binding.backButton.setOnClickListener { finish() }
        // "I have paid": a PENDING payment request is recorded, then the access code is entered.
        binding.confirmButton.setOnClickListener {
            // lifecycleScope ties the payment request to this activity, so it is cancelled if the
            // screen is destroyed.
            lifecycleScope.launch {
                // The profile id goes to RequestPayment as a string, while the lambda forwards it
                // as a Long under the same "profile_id" key that onCreate reads.
                RequestPayment(viewModel, profileId.toString(), phone) {
                    resultLauncher.launch(Intent(this@PremiumUnlockActivity, CodeEntryActivity::class.java).putExtra("profile_id", profileId))
                }
            }
        }

        // Back and cancel both close the screen without recording any payment request.
        binding.cancelButton.setOnClickListener { finish() }

        // The number is copied first, so it can still be pasted if NavigationClickListener moves
        // the user into another app.
        binding.copyNumberButton.setOnClickListener { view ->
            (getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                .setPrimaryClip(ClipData.newPlainText(getString(R.string.premium_number_copied), phone))
            // Opens the MoMo app, or the dialer with the number.
            NavigationClickListener(5, this, phone).onClick(view)
        }
    }

    companion object {
        /** Opens the unlock screen for a profile; bookId is the locked book that led here. */
        fun defaultIntent(context: Context, profileId: Long, bookId: Long): Intent =
            Intent(context, PremiumUnlockActivity::class.java)
                .putExtra("profile_id", profileId)
                .putExtra("book_id", bookId)
    }
}
