/*
 * Routes clicks from the library screen to one of several actions chosen by the integer type given
 * at construction, all acting on the shared fragment and its view model. Type 0 and any unlisted
 * value reset the filter to defaults; 1 flips the list layout; 2 opens a sort sheet; 3 opens a
 * sheet listing categories. Each sheet is built fresh on every click and inflated without a
 * parent. Its own clicks go to further listeners that receive the same fragment and the sheet.
 */
package app.flow

import android.view.View
import android.widget.Button
import android.widget.ImageView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.catalog.MultiTypeAdapter
import com.google.android.material.bottomsheet.BottomSheetDialog as ProfileDialog
import com.google.android.material.card.MaterialCardView
import com.sytavia.rwanda.R
import com.sytavia.rwanda.presentation.library.LibraryFragment
import kotlinx.coroutines.launch

class LibraryClickListener(
	private val fragment: LibraryFragment,
	private val type: Int
) : View.OnClickListener {
	override fun onClick(view: View) {
		when (type) {
			0 -> {
				val model = fragment.viewModel
				// Assigning a fresh default LibraryFilter replaces every field at once, including
				// sortBy and searchQuery. updateActiveFilters runs afterwards so the active-filter
				// list reflects the reset state.
				model.filterState.value = LibraryFilter()
				model.updateActiveFilters()
			}

			1 -> {
				// Toggle between grid and list layout
				fragment.isFirstLoad = !fragment.isFirstLoad

				// isFirstLoad true means grid, two columns as the fragment first lays it out.
				fragment.binding.bookRecycler.layoutManager =
					if (fragment.isFirstLoad)
						GridLayoutManager(fragment.context, 2)
					else
						LinearLayoutManager(fragment.context)

				// The icon follows the flag that was just flipped, so this must come after the
				// toggle above.
				fragment.binding.layoutToggle.setImageResource(
					if (fragment.isFirstLoad)
						R.drawable.ic_grid_view
					else
						R.drawable.ic_list_view
				)
			}

			2 -> {
				val sheet =
					ProfileDialog(
						fragment.requireContext(),
						R.style.DialogstyleofsortBottomsheet
					)

				val sheetView =
					fragment.layoutInflater.inflate(
						R.layout.sortbottomsheet, null, false
					)

				sheet.setContentView(sheetView)

				val currentSort =
					fragment.viewModel.filterStateFlow.value.sortBy

				// Only the icon keyed by the current sortBy is shown. An unknown key finds no
				// entry, and the ?. call then leaves every icon as inflated. For example, sortBy
				// "title" shows iconTitle.
				mapOf(
					"mostRead" to sheetView.findViewById<ImageView>(R.id.iconMostRead),
					"newest" to sheetView.findViewById<ImageView>(R.id.iconNewest),
					"title" to sheetView.findViewById<ImageView>(R.id.iconTitle),
					"recommended" to sheetView.findViewById<ImageView>(R.id.iconRecommended)
				)[currentSort]?.visibility = View.VISIBLE

				// The indices 0 to 3 passed to SortOptionClickListener follow the card order here,
				// and each listener also gets the sheet.
				sheetView.findViewById<MaterialCardView>(R.id.cardMostRead)
					.setOnClickListener(SortOptionClickListener(fragment, sheet, 0))

				sheetView.findViewById<MaterialCardView>(R.id.cardNewest)
					.setOnClickListener(SortOptionClickListener(fragment, sheet, 1))

				sheetView.findViewById<MaterialCardView>(R.id.cardAlphabetical)
					.setOnClickListener(SortOptionClickListener(fragment, sheet, 2))

				sheetView.findViewById<MaterialCardView>(R.id.cardRecommended)
					.setOnClickListener(SortOptionClickListener(fragment, sheet, 3))

				sheet.show()
			}

			3 -> {
				val sheet =
					ProfileDialog(
						fragment.requireContext(),
						R.style.DialogstyleofsortBottomsheet
					)

				val sheetView =
					fragment.layoutInflater.inflate(
						R.layout.sheetdeletebookmarks, null, false
					)

				sheet.setContentView(sheetView)

				// The adapter's click handler is given the sheet as well as the fragment.
				val adapter =
					MultiTypeAdapter(CategoryClickHandler(fragment, sheet))

				val recycler =
					sheetView.findViewById<RecyclerView>(R.id.listDeleteItems)

				recycler.layoutManager =
					LinearLayoutManager(fragment.context)

				recycler.adapter = adapter

				// Collection runs in the sheet's lifecycleScope, so it stops when the sheet is
				// dismissed.
				sheet.lifecycleScope.launch(
					block = { fragment.collectCategories(adapter) }
				)

				sheetView.findViewById<Button>(R.id.btnCancelDelete)
					.setOnClickListener(ProfileStatements(sheet, 0))

				sheet.show()
			}

			else -> {
				val model = fragment.viewModel
				model.filterState.value = LibraryFilter()
				model.updateActiveFilters()
			}
		}
	}
}
