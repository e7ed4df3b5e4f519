/*
 * Writes a chosen age range into the settings screen's label and confirms it with a long toast. It
 * runs as a no-argument function.
 */
package app.profile

import android.widget.Toast

class AgeRangeCallback(
    val fragment: SettingsFragment,
    val ageMin: Int,
    val ageMax: Int
) : () -> Unit {
    override fun invoke() {
        val binding = this.fragment.binding!!
        // With ageMin 3 and ageMax 8 the label reads "3–8 yrs".
        val rangeText = "${this.ageMin}–${this.ageMax} yrs"
        binding.ageRangeText.setText(rangeText)
        Toast.makeText(
            this.fragment.requireContext(),
            "✅ Age range updated! Library now shows books for ages ${this.ageMin}–${this.ageMax}.",
            Toast.LENGTH_LONG
        ).show()
    }
}
