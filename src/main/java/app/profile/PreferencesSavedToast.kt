/*
 * Shows a long confirmation toast that names the language the library will use.
 */
package app.profile

import android.widget.Toast
import kotlin.jvm.internal.Ref

class PreferencesSavedToast(val fragment: SettingsFragment, val languageOptions: Array<String>, val indexRef: Ref.IntRef) : Function0<Unit> {

    /**
     * trim drops the padding around the option text, so " English " shows as "English".
     */
    override fun invoke(): Unit {
        // indexRef is read when invoked, so the latest shared index is shown; out-of-range throws.
        Toast.makeText(
            fragment.requireContext(),
            "✅ Preferences saved! Library will show ${languageOptions[indexRef.element].trim()} books.",
            Toast.LENGTH_LONG
        ).show()
    }



}
