package com.sytavia.rwanda.databinding

import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of the name-and-PIN profile form that its save listener reads. */
class ProfileFormBinding(
    val nameLayout: TextInputLayout,
    val nameInput: TextInputEditText,
    val pinLayout: TextInputLayout,
    val pinInput: TextInputEditText,
    val confirmPinLayout: TextInputLayout,
    val confirmPinInput: TextInputEditText,
    val saveButton: Button
)
