/*
 * Pairs with CodeEntryClickListener: every edit, including a programmatic setText, clears the
 * activity's codeSubmitted flag and reopens submission, while the other two callbacks do nothing.
 */
package premiumui

import android.text.Editable
import android.text.TextWatcher
import com.sytavia.rwanda.presentation.premium.CodeEntryActivity

/**
 * CodeEntryActivity's code input watcher (kind 2): a changed code may be submitted again.
 */
class CodeInputWatcher(private val activity: CodeEntryActivity, private val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        activity.codeSubmitted = false
    }
}
