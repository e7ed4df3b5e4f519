/*
 * Serves as a callback on an untyped value and branches on the type index. Index 0 treats the
 * value as a Book and opens either the premium unlock screen or the reader. Any other index treats
 * the value as a removed filter item and clears the matching filter or chip.
 */
package app.flow

import android.content.Intent
import app.catalog.AgeRangeFilter
import app.catalog.AvailableOnlyFilter
import app.catalog.CategoryItem
import app.catalog.CatalogItem as FilterEvent
import app.catalog.LanguageItem
import app.catalog.SeriesItem
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.library.LibraryFragment
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity

class LibraryEventHandler(
	private val fragment: LibraryFragment,
	private val type: Int
) : (Any?) -> Unit {
	override fun invoke(value: Any?) {
		when (type) {

			0 -> {
				val book = value as Book

				val profileId = fragment.preferencesManager.getSelectedProfileId()
				val isPremiumUnlocked = fragment.viewModel.loadingStateFlow.value

				// Only a paid book checks the flag. For example, isFree false with the flag false
				// opens PremiumUnlockActivity, while a free book always opens the reader.
				if (!book.isFree && !isPremiumUnlocked) {
					fragment.startActivity(
						Intent(
							fragment.requireContext(),
							PremiumUnlockActivity::class.java
						).apply {
							putExtra("profile_id", profileId)
							putExtra("book_id", book.id)
						}
					)
				} else {
					fragment.startActivity(
						Intent(
							fragment.requireContext(),
							BookReaderActivity::class.java
						).apply {
							putExtra("book_id", book.id)
							putExtra("profile_id", profileId)
						}
					)
				}
			}

			else -> {
				// The cast throws for a value that is not a CatalogItem. Subtypes not listed below
				// fall through with no effect.
				when (val filter = value as FilterEvent) {
					is CategoryItem -> {
						fragment.viewModel.updateCategoryId(-1L)
					}

					is LanguageItem -> {
						// Removing a language filter unchecks its chip
						when (filter.code) {
							"en" -> fragment.binding.chipEnglish.isChecked = false
							"fr" -> fragment.binding.chipFrench.isChecked = false
							"rw" -> fragment.binding.chipKinyarwanda.isChecked = false
						}
					}

					is SeriesItem -> {
						fragment.viewModel.updateSeries("")
					}

					is AgeRangeFilter -> {
						// The values 0 and 20 match the LibraryFilter defaults for ageMin and
						// ageMax.
						fragment.viewModel.updatePageRange(0, 20)
					}

					is AvailableOnlyFilter -> {
						fragment.viewModel.updateAvailableOnly(null)
					}
				}
			}
		}
	}
}
