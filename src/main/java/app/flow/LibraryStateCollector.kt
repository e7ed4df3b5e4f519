/*
 * Applies values from view-model flows to the fragment's adapters and views. The type index
 * chooses how the untyped value is cast and used. Index 0 is a Boolean premium flag, 1 is the book
 * list, 2 is the active filter items, and any other index is a list of series names rebuilt as
 * chips. Every branch writes to fragment views directly.
 */
package app.flow

import android.view.View
import app.catalog.CatalogItem as FilterEvent
import com.google.android.material.chip.Chip
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.library.LibraryFragment
import kotlinx.coroutines.flow.FlowCollector

class LibraryStateCollector(
	private val fragment: LibraryFragment,
	private val type: Int
) : FlowCollector<Any?> {
	override suspend fun emit(value: Any?) {
		when (type) {

			0 -> {
				val isUnlocked = value as Boolean

				// The adapter is refreshed only when the flag changes, which avoids a full rebind
				// when an equal value repeats.
				if (fragment.bookAdapter.premiumOnly != isUnlocked) {
					fragment.bookAdapter.premiumOnly = isUnlocked
					fragment.bookAdapter.notifyDataSetChanged()
				}
			}

			1 -> {
				@Suppress("UNCHECKED_CAST")
				val books = value as List<Book>

				// The flag is read again here because a new book list can arrive without a new
				// flag emission.
				val isUnlocked = fragment.viewModel.loadingStateFlow.value

				fragment.bookAdapter.items = books
				fragment.bookAdapter.premiumOnly = isUnlocked
				fragment.bookAdapter.notifyDataSetChanged()

				fragment.binding.bookCountText.text =
					"${books.size} books found"

				// The empty view shows only for zero books with a blank search query. For example,
				// zero results for a typed query keep it hidden.
				val shouldShowEmptyState =
					books.isEmpty() &&
						fragment.viewModel.filterStateFlow.value.searchQuery.isBlank()

				fragment.binding.emptyState.visibility =
					if (shouldShowEmptyState) View.VISIBLE
					else View.GONE

				fragment.binding.activeFiltersEmpty.visibility =
					if (fragment.viewModel._activeFiltersState.value.isEmpty())
						View.GONE
					else
						View.VISIBLE
			}

			2 -> {
				@Suppress("UNCHECKED_CAST")
				val filters =
					value as List<FilterEvent>

				fragment.activeFiltersAdapter.items = filters
				fragment.activeFiltersAdapter.notifyDataSetChanged()

				fragment.binding.activeFiltersRecycler.visibility =
					if (filters.isNotEmpty()) View.VISIBLE else View.GONE

				fragment.binding.activeFiltersDivider.visibility =
					if (filters.isNotEmpty()) View.VISIBLE else View.GONE
			}

			else -> {
				@Suppress("UNCHECKED_CAST")
				val series =
					value as List<String>

				// All chips are removed first so that repeated emissions do not stack duplicates.
				fragment.binding.seriesChipGroup.removeAllViews()

				// The leading chip starts checked and passes an empty series name, which matches
				// the LibraryFilter series default.
				val allChip =
					Chip(
						fragment.requireContext(),
						null,
						R.style.FilterChipController_LibraryFilter
					).apply {
						text = "All Series"
						isCheckable = true
						isChecked = true

						setOnCheckedChangeListener(
							ChipCheckListener(0, fragment, "")
						)
					}

				fragment.binding.seriesChipGroup.addView(allChip)

				series.forEach { seriesName ->

					val chip =
						Chip(
							fragment.requireContext(),
							null,
							R.style.FilterChipController_LibraryFilter
						).apply {
							text = seriesName
							isCheckable = true

							setOnCheckedChangeListener(
								ChipCheckListener(0, fragment, seriesName)
							)
						}

					fragment.binding.seriesChipGroup.addView(chip)
				}
			}
		}
	}
}
