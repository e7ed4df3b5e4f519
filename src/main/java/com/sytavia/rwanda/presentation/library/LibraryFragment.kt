package com.sytavia.rwanda.presentation.library

import adapter.ActiveFiltersAdapter
import app.catalog.FeaturedBookAdapter
import adapter.FilterOption
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.sytavia.rwanda.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.ManagerLoginBinding
import javax.inject.Inject
import kotlinx.coroutines.launch
import preferences.PreferencesManager

@AndroidEntryPoint
class LibraryFragment : Fragment() {

    private val viewModel: LibraryViewModel by viewModels()
    private var _binding: ManagerLoginBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var bookAdapter: FeaturedBookAdapter
    private lateinit var activeFiltersAdapter: ActiveFiltersAdapter

    private var isFirstLoad = true

    @Inject
    lateinit var preferencesManager: PreferencesManager


    override fun onStart() {
        super.onStart()

        // Only when a user id is stored
        val userId = preferencesManager.getId()
        // -1 is treated as "no stored id", so no profile is requested for a signed-out state.
        if (userId != -1L) {
            // Runs in the ViewModel's scope, so the request is not cancelled when the fragment
            // stops, only when the ViewModel is cleared.
            viewModel.viewModelScope.launch {
                viewModel.profileRepository.getProfile(userId)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.manager_login, container, false)
        _binding = ManagerLoginBinding.bind(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Only when a user id is stored
        val userId = preferencesManager.getId()
        if (userId != -1L) {
            viewModel.viewModelScope.launch {
                viewModel.profileRepository.getProfile(userId)
            }
        }
        setupRecyclerView()
        setupActiveFiltersRecyclerView()
        setupSearchView()
        setupFilterButtons()
        observeViewModel()

        // Tied to the view lifecycle, so collection stops in onDestroyView before the binding is
        // cleared.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.activeFiltersFlow.collect { filters ->
                activeFiltersAdapter.submitList(filters)
            }
        }
    }

    private fun setupRecyclerView() {
        bookAdapter = FeaturedBookAdapter { book ->
            if (book.contentType == "VIDEO" || book.contentType == "EBOOK") {
                // Navigate to details page for videos
                val navController = findNavController()
                // VIDEO and EBOOK open the details screen by id; every other content type goes
                // straight to the reader with the whole book in the bundle.
                val action = LibraryFragmentDirections.actionLibraryFragmentToDetailsLibraryFragment(book.id)
                navController.navigate(action)
            } else {
                // Navigate to a reader page for other types
                val ebookData = BookDataClass(
                    bookTitle = book.title,
                    bookAuthor = book.author,
                    bookThumbnail = book.thumbnailUrl.toString(),
                    imageFile = book.imageFile,
                    contentId = book.id,
                    contentType = book.contentType,
                    ebookFile = book.bookFileUrl
                )
                val navController = findNavController()
                // The bundle key "ebookData" is the name the destination has to look up.
                navController.navigate(
                    R.id.action_libraryFragment_to_navigation_online_books,
                    bundleOf("ebookData" to ebookData)
                )
            }
        }

        binding.recyclerView.apply {
            layoutManager = GridLayoutManager(context, 2)  // Adjust number of columns as needed
            adapter = bookAdapter
        }
    }

    private fun setupSearchView() {
        binding.search.setOnQueryTextListener(object : SearchView.OnQueryTextListener {


            // Returning false leaves SearchView's default submit handling in place. Every
            // keystroke also updates the query, and the ViewModel drops the previous search on
            // each change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.updateSearchQuery(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.updateSearchQuery(newText)
                return false
            }
        })
    }


    private fun setupActiveFiltersRecyclerView() {
        activeFiltersAdapter = ActiveFiltersAdapter(
            onClearFilter = { it: FilterOption ->
                handleFilterCleared(it)
            }
        )
        binding.activeFilters.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = activeFiltersAdapter
        }

    }



    private fun setupFilterButtons() {

        // Checked before any listener is attached, so this initial state triggers no callback.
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
            // setQuery with submit false still fires onQueryTextChange, so the ViewModel receives
            // "" here, not null.
            binding.search.setQuery("", false)
            // Reset chips
            binding.chipGroup.check(R.id.all_chip)
            binding.languageChip.isChecked = false
            binding.seriesChip.isChecked = false
            binding.ageChip.isChecked = false
            // Reset search view
            binding.search.setQuery("", false)
            // Clear active filters adapter
            activeFiltersAdapter.submitList(emptyList())

        }

        binding.clearButton.setOnClickListener {
            // Order matters: setQuery first pushes "" through onQueryTextChange, then null
            // overwrites it so the ViewModel leaves the search branch.
            binding.search.setQuery("", false)
            viewModel.updateSearchQuery(null)
        }
        binding.backButton.setOnClickListener {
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
     * Rebuilds the list from chip states alone and replaces whatever the ViewModel flow last
     * submitted.
     */
    private fun updateActiveFilters() {
        val activeFilters = mutableListOf<FilterOption>()

        if (binding.languageChip.isChecked) {
            activeFilters.add(FilterOption.Language(binding.languageChip.text.toString()))
        }
        if (binding.seriesChip.isChecked) {
            activeFilters.add(FilterOption.Series(binding.seriesChip.text.toString()))
        }
        if (binding.ageChip.isChecked) {
            activeFilters.add(
                FilterOption.AgeRange(
                    binding.ageChip.text.toString().toInt(),
                    binding.ageChip.text.toString().toInt()
                )
            )
        }

        // Update the UI to reflect active filters
        activeFiltersAdapter.submitList(activeFilters)
    }

    /**
     * Filter types without a chip return early and change nothing.
     */
    private fun handleFilterCleared(filter: FilterOption) {
        val activeFilters = mutableListOf<FilterOption>()
        when (filter) {
            is FilterOption.Language -> binding.languageChip.isChecked = false
            is FilterOption.Series -> binding.seriesChip.isChecked = false
            is FilterOption.AgeRange -> binding.ageChip.isChecked = false
            else -> return
        }
        activeFilters.remove(filter)
        activeFiltersAdapter.submitList(activeFilters)
        // Rebuilds from the now-unchecked chips, replacing the empty list submitted just above.
        updateActiveFilters()
    }



    private fun observeViewModel() {
        lifecycleScope.launch {
            viewModel.bookState.collect { books ->
                bookAdapter.submitList(books)
            }
        }
    }





    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the destroyed view can be released while the fragment lives
        // on.
        _binding = null
    }
}
