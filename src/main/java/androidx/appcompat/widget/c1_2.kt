package androidx.appcompat.widget

import android.text.Editable
import android.text.TextWatcher
import com.sytavia.rwanda.presentation.premium.CodeEntryActivity

/**
 * The app's text watcher that the shrinker merged under this name (kind 2 = CodeEntryActivity's
 * code input): a changed code may be submitted again.
 */
class c1_2(private val activity: CodeEntryActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.codeSubmitted = false
    }
}
