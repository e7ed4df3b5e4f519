/*
 * Shows the library screen: a two-column grid of books from LibraryViewModel.bookState, a
 * horizontal row of active-filter chips, a search box and a set of filter chips. Input moves one
 * way. Search text, chip changes and the optional category_id argument go into the ViewModel's
 * update methods, which change its filter state, and the fragment collects the resulting flows
 * into the two adapters. The stored profile id gates loading of premium access and the profile
 * filter. Both adapters are created in onViewCreated before any collector starts, and the binding
 * exists only between onCreateView and onDestroyView.
 */
package com.sytavia.rwanda.presentation.library

import app.catalog.MultiTypeAdapter as ActiveFiltersAdapter
import app.catalog.FeaturedBookAdapter
import app.catalog.CatalogItem as FilterOption
import app.catalog.AgeRangeFilter
import app.catalog.LanguageItem
import app.catalog.SeriesItem
import app.flow.ChipCheckListener
import app.flow.LibraryClickListener
import app.flow.LibraryEventHandler
import app.flow.collectLibraryState
import app.flow.launchLibraryCollection
import app.flow.loadPremiumAccess
import app.flow.loadProfileFilter
import app.ui.MultiCallbackHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import app.base.BaseFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytavia.rwanda.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentLibraryBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferencesManager

@AndroidEntryPoint
class LibraryFragment : BaseFragment() {

    /**
     * Scoped to this fragment, so the same ViewModel and its filter state survive view recreation
     * such as rotation.
     */
    val viewModel: LibraryViewModel by viewModels()
    private var _binding: FragmentLibraryBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so only view-lifetime code may
     * use it.
     */
    val binding get() = _binding!!
    /**
     * Assigned in setupRecyclerView and setupActiveFiltersRecyclerView; any collector that runs
     * before those calls would fail with an uninitialized-property error.
     */
    lateinit var bookAdapter: FeaturedBookAdapter
    lateinit var activeFiltersAdapter: ActiveFiltersAdapter

    var isFirstLoad = true

    /**
     * Field-injected by Hilt when the fragment attaches, so it is ready by onStart and
     * onViewCreated.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager


    /**
     * onStart runs on every return to the foreground, so premium access is reloaded each time and
     * not only once.
     */
    override fun onStart() {
        super.onStart()

        // Only when a user id is stored
        val userId = preferencesManager.getSelectedProfileId()
        // A value of -1 means no profile is selected, and the load is skipped.
        if (userId != -1L) {
            // This runs in viewModelScope, not the view's scope, so the load is not cancelled when
            // the view is destroyed.
            viewModel.viewModelScope.launch {
                viewModel.loadPremiumAccess(userId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        val view = inflater.inflate(R.layout.fragment_library, container, false)
        _binding = FragmentLibraryBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only when a user id is stored
        val userId = preferencesManager.getSelectedProfileId()
        if (userId != -1L) {
            viewModel.viewModelScope.launch {
                viewModel.loadProfileFilter(userId)
            }
        }
        // Both adapters must exist before observeViewModel and the collectors below call
        // submitList on them.
        setupRecyclerView()
        setupActiveFiltersRecyclerView()
        setupSearchView()
        setupFilterButtons()
        observeViewModel()
        // Catalog and browse destinations open the Library with a category.
        arguments?.getLong("category_id", -1L)?.takeIf { it != -1L }?.let { viewModel.updateCategoryId(it) }
        binding.activeFiltersEmpty.setOnClickListener(LibraryClickListener(this, 0))
        binding.layoutToggle.setOnClickListener(LibraryClickListener(this, 1))
        binding.sortButton.setOnClickListener(LibraryClickListener(this, 2))
        binding.categoryButton.setOnClickListener(LibraryClickListener(this, 3))
        // Each language chip gives its code string ("en", "fr", "rw") to the same listener type.
        binding.filterChipGroup.setOnCheckedStateChangeListener(MultiCallbackHandler(3, this))
        binding.chipEnglish.setOnCheckedChangeListener(ChipCheckListener(1, this, "en"))
        binding.chipFrench.setOnCheckedChangeListener(ChipCheckListener(1, this, "fr"))
        binding.chipKinyarwanda.setOnCheckedChangeListener(ChipCheckListener(1, this, "rw"))
        // Collectors in the view lifecycle scope are cancelled in onDestroyView, before the
        // binding is nulled.
        viewLifecycleOwner.lifecycleScope.launch { launchLibraryCollection() }
        viewLifecycleOwner.lifecycleScope.launch { collectLibraryState() }

        // The ViewModel's chip list replaces whatever updateActiveFilters last submitted locally,
        // and the reverse also holds: the last submit wins.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.activeFiltersFlow.collect { filters ->
                activeFiltersAdapter.submitList(filters)
            }
        }
    }

    private fun setupRecyclerView() {
        bookAdapter = FeaturedBookAdapter(LibraryEventHandler(this, 0))

        binding.bookRecycler.apply {
            layoutManager = GridLayoutManager(context, 2)  // Adjust number of columns as needed
            adapter = bookAdapter
        }
    }

    private fun setupSearchView() {
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {


            // Returning false leaves SearchView's default submit handling in place.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.updateSearchQuery(query)
                return false
            }

            // Each keystroke updates the filter; bookState's flatMapLatest cancels the query for
            // the previous text.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.updateSearchQuery(newText)
                return false
            }
        })
    }


    private fun setupActiveFiltersRecyclerView() {
        activeFiltersAdapter = ActiveFiltersAdapter(LibraryEventHandler(this, 1))
        binding.activeFiltersRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = activeFiltersAdapter
        }

    }



    private fun setupFilterButtons() {

        // This is set before the ChipGroup listener is attached, so it fires no callback.
        binding.allChip.isChecked = true
        // Set up the listener for the ChipGroup
        binding.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            updateBookList()
        }

        // Set up listeners for individual chips
        binding.languageChip.setOnCheckedChangeListener { _, _ ->
            updateBookList()
        }

        binding.seriesChip.setOnCheckedChangeListener { _, _ ->
            updateBookList()
        }

        binding.ageChip.setOnCheckedChangeListener { _, _ ->
            updateBookList()
        }

        binding.searchButton.setOnClickListener {

        }
        binding.resetButton.setOnClickListener {
            // submit=false fills the field without calling onQueryTextSubmit.
            binding.search.setQuery("", false)
            // Reset chips
            binding.chipGroup.check(R.id.all_chip)
            binding.languageChip.isChecked = false
            binding.seriesChip.isChecked = false
            binding.ageChip.isChecked = false
            // Reset search view
            binding.search.setQuery("", false)
            // Clear the filters, and so their chips
            LibraryClickListener(this, 0).onClick(it)

        }

        binding.clearButton.setOnClickListener {
            binding.search.setQuery("", false)
            // null is stored as an empty query by updateSearchQuery.
            viewModel.updateSearchQuery(null)
        }
        binding.backButton.setOnClickListener {
            // Navigates forward to the home destination instead of popping the back stack.
            findNavController().navigate(R.id.homeFragment)
        }
        binding.filterButton.setOnClickListener {
            // Collect selected chips
            updateActiveFilters()
        }
    }

    private fun updateBookList() {
        val checkedIds = binding.chipGroup.checkedChipIds
    }

    /**
     * Rebuilds the chip row only from the three chips' checked state and submits it straight to
     * the adapter; the ViewModel's filterState is not changed here.
     */
    private fun updateActiveFilters() {
        val activeFilters = mutableListOf<FilterOption>()

        if (binding.languageChip.isChecked) {
            activeFilters.add(LanguageItem(binding.languageChip.text.toString()))
        }
        if (binding.seriesChip.isChecked) {
            activeFilters.add(SeriesItem(binding.seriesChip.text.toString()))
        }
        if (binding.ageChip.isChecked) {
            // The age chip's text is used as both bounds, so it must parse as an integer: text "5"
            // gives AgeRangeFilter(5, 5).
            activeFilters.add(
                AgeRangeFilter(
                    binding.ageChip.text.toString().toInt(),
                    binding.ageChip.text.toString().toInt()
                )
            )
        }

        // Update the UI to reflect active filters
        activeFiltersAdapter.submitList(activeFilters)
    }

    /**
     * Unchecks the chip that matches the cleared filter's type, then rebuilds the row from the
     * chips; a filter of any other type, such as an availability filter, returns without changes.
     */
    private fun handleFilterCleared(filter: FilterOption) {
        val activeFilters = mutableListOf<FilterOption>()
        when (filter) {
            is LanguageItem -> binding.languageChip.isChecked = false
            is SeriesItem -> binding.seriesChip.isChecked = false
            is AgeRangeFilter -> binding.ageChip.isChecked = false
            else -> return
        }
        activeFilters.remove(filter)
        activeFiltersAdapter.submitList(activeFilters)
        updateActiveFilters()
    }



    /**
     * Each emission of bookState replaces the grid's whole list.
     */
    private fun observeViewModel() {
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.bookState.collect { books ->
                bookAdapter.submitList(books)
            }
        }
    }





    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy while the fragment itself may live on in the back stack.
        _binding = null
    }
}
