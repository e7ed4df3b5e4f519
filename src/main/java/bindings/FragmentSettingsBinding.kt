/*
 * Every view is a lateinit property assigned from outside, so reading one before it is set throws
 * UninitializedPropertyAccessException.
 */
package bindings

import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

/**
 * The settings screen's views (layout fragment_settings), filled in by SettingsFragment.onCreateView:
 * textView1 is the age range, textView2 the nickname and textView3 the PIN status.
 */
class FragmentSettingsBinding(val flags: Int) {
    lateinit var button1: Button
    lateinit var button2: Button
    lateinit var button3: Button
    lateinit var button4: Button
    lateinit var button5: Button
    lateinit var button6: Button
    lateinit var radioButton1: RadioButton
    lateinit var radioButton2: RadioButton
    lateinit var radioGroup: RadioGroup
    lateinit var textView1: TextView
    lateinit var textView2: TextView
    lateinit var textView3: TextView

    /**
     * These aliases read the numbered fields on every access, so they follow any reassignment and
     * fail the same way before assignment.
     */
    val ageRangeText: TextView get() = textView1
    val nicknameText: TextView get() = textView2
    val pinStatusText: TextView get() = textView3
}
