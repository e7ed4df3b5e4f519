package databinding

import android.widget.Button
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/** The views of the add-profile sheet (layout dialog_add_profile) that its save button reads. */
class AddProfileViews(
    val saveButton: Button,
    val nicknameInput: TextInputEditText,
    val phoneInput: TextInputEditText,
    val pinInput: TextInputEditText,
    val nicknameLayout: TextInputLayout,
    val phoneLayout: TextInputLayout,
    val pinLayout: TextInputLayout
)
