/*
 * Runs one keypad in one of two modes picked in onCreate from the manager_pin_set flag: setup,
 * which stores a new PIN, or login, which checks it. Digits collect in pinBuffer and the dots
 * mirror its length. submitPin reads the buffer once six digits are in, then opens the dashboard
 * and finishes, or clears the buffer after a wrong PIN. The keypad and reset listeners are
 * separate classes handed this activity.
 */
package com.sytavia.rwanda.presentation.manager

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.base.BaseActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.sytavia.rwanda.R
import databinding.ManagerLoginBinding
import dagger.hilt.android.AndroidEntryPoint
import preferences.PreferencesManager
import javax.inject.Inject
import manager.ManagerDialogClickListener
import manager.PinKeyListener

/**
 * Lets the manager create a 6-digit PIN, or enter it to reach the manager area.
 */
@AndroidEntryPoint
class ManagerLoginActivity : BaseActivity() {
    private lateinit var binding: ManagerLoginBinding

    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Digits typed so far; appendDigit stops it at six.
     */
    val pinBuffer = StringBuilder()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ManagerLoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // An absent flag reads as false, so a first run lands in setup mode.
        if (!preferencesManager.prefs.getBoolean("manager_pin_set", false)) showSetPinMode() else {
            binding.title.text = "Manager Login"
            binding.subtitle.text = "Enter your 6-digit manager PIN"
            binding.forgotPin.visibility = View.VISIBLE
            binding.forgotPin.setOnClickListener { showResetPinDialog() }
            setupKeypad(isSetup = false)
        }
    }

    /**
     * Wires all ten digit keys plus delete and submit. The list index doubles as the key's digit,
     * so key0 gets "0" and key7 gets "7". Each listener captures isSetup, so changing mode needs
     * this to run again.
     */
    private fun setupKeypad(isSetup: Boolean) {
        listOf(binding.key0, binding.key1, binding.key2, binding.key3, binding.key4,
            binding.key5, binding.key6, binding.key7, binding.key8, binding.key9).forEachIndexed { index, button ->
            button.text = if (index == 0) "0" else index.toString()
            button.setOnClickListener(PinKeyListener(this, if (index == 0) "0" else index.toString(), isSetup))
        }
        binding.deleteButton.setOnClickListener {
            // Delete on an empty buffer does nothing but still redraws the dots.
            if (pinBuffer.isNotEmpty()) pinBuffer.deleteCharAt(pinBuffer.lastIndex)
            updatePinDots()
        }
        binding.submitButton.setOnClickListener { submitPin(isSetup) }
    }

    private fun appendDigit(digit: String, isSetup: Boolean) {
        if (pinBuffer.length >= 6) return
        pinBuffer.append(digit)
        updatePinDots()
        // Reaching the sixth digit submits at once, without the submit key.
        if (pinBuffer.length == 6) submitPin(isSetup)
    }

    fun updatePinDots() {
        // For example, with two digits typed this gives "● ● ○ ○ ○ ○".
        binding.pinDots.text = (1..6).joinToString(" ") { index -> if (index <= pinBuffer.length) "●" else "○" }
    }

    fun showSetPinMode() {
        binding.title.text = "Set Manager PIN"
        binding.subtitle.text = "Create a 6-digit PIN to protect the manager area"
        binding.forgotPin.visibility = View.GONE
        setupKeypad(isSetup = true)
    }

    private fun submitPin(isSetup: Boolean) {
        val pin = pinBuffer.toString()
        // A short PIN sent from the submit key is ignored, and the buffer is left as it is.
        if (pin.length != 6) return
        val success = if (isSetup) {
            val savedPassword = preferencesManager.prefs.getString("parent_password", null)
            val hasRecoveryCodes = preferencesManager.getParentRecoveryCodes().isNotEmpty()
            // Setup is refused until a parent password and at least one recovery code exist; the
            // early return keeps the typed digits.
            if (savedPassword == null || !hasRecoveryCodes) {
                Toast.makeText(this, "Create the parent password and recovery codes first.", Toast.LENGTH_LONG).show()
                return
            }
            preferencesManager.saveManagerPin(pin)
            true
        } else preferencesManager.verifyManagerPin(pin)
        // Only login mode can reach the failure branch, because a completed setup always counts as
        // success.
        if (success) startActivity(Intent(this, ManagerDashboardActivity::class.java)).also { finish() }
        else {
            Toast.makeText(this, "Wrong manager PIN", Toast.LENGTH_SHORT).show()
            pinBuffer.clear()
            updatePinDots()
        }
    }

    /** The PreferencesManager, for the keypad and reset listeners (not Activity.getPreferences(int)). */
    fun getPreferences(): PreferencesManager = preferencesManager

    fun getBinding(): ManagerLoginBinding = binding

    /** "Forgot PIN?": confirming clears the stored PIN through ManagerDialogClickListener kind 0. */
    private fun showResetPinDialog() {
        MaterialAlertDialogBuilder(this, R.style.ThemeOverlay_SytaVia_Dialog)
            .setTitle(R.string.manager_reset_pin_title)
            .setMessage(R.string.manager_reset_pin_message)
            .setPositiveButton(R.string.manager_reset, ManagerDialogClickListener(this, 0))
            .setNegativeButton(R.string.manager_cancel, null)
            .show()
    }

    companion object { const val defaultCode = 0 }
}
