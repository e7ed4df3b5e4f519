/*
 * Turns chip check changes into series or language updates on the library view model.
 */
package app.flow

import android.widget.CompoundButton
import com.sytavia.rwanda.presentation.library.LibraryFragment

/**
 * Kind 0: a series chip ("" for All Series) sets the series when checked. Any other kind: a
 * language chip sets its language code when checked, and clears it when unchecked while it is
 * the current one.
 */
class ChipCheckListener(
	private val kind: Int,
	private val fragment: LibraryFragment,
	private val value: String
) : CompoundButton.OnCheckedChangeListener {
	override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
		val model = fragment.viewModel
		// Unchecking a series chip changes nothing. A language chip clears the language only while
		// it still holds that chip's code, so an uncheck that arrives after another chip's check
		// keeps the new choice.
		when (kind) {
			0 -> if (isChecked) model.updateSeries(value)
			else -> if (isChecked) model.updateLanguage(value)
				else if (model.filterStateFlow.value.language == value) model.updateLanguage("")
		}
	}
}
