package com.sytavia.rwanda.presentation.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.MultiTypeAdapter
import app.databinding.DiscoverBinding
import app.preferences.PreferencesManager
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DiscoverFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView. Reading binding outside that window throws
     * because of the non-null assertion.
     */
    private var _binding: DiscoverBinding? = null
    private val binding: DiscoverBinding
        get() = _binding!!

    private val viewModel: DiscoverViewModel by viewModels()

    // Adapters
    private lateinit var recommendedAdapter: MultiTypeAdapter
    private lateinit var trendingAdapter: MultiTypeAdapter
    private lateinit var staffPicksAdapter: MultiTypeAdapter
    private lateinit var curriculumAdapter: MultiTypeAdapter

    @Inject lateinit var prefs: PreferencesManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recommendedAdapter = MultiTypeAdapter { book -> openBook(book) }
        trendingAdapter = MultiTypeAdapter { book -> openBook(book) }
        staffPicksAdapter = MultiTypeAdapter { book -> openBook(book) }
        curriculumAdapter = MultiTypeAdapter { book -> openBook(book) }

        binding.recyclerRecommended.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerRecommended.adapter = recommendedAdapter

        binding.recyclerTrending.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerTrending.adapter = trendingAdapter

        binding.recyclerStaffPicks.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerStaffPicks.adapter = staffPicksAdapter

        binding.recyclerCurriculum.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerCurriculum.adapter = curriculumAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED, is cancelled when it stops
            // and is relaunched on restart. Scoping to viewLifecycleOwner ends it with the view
            // rather than with the fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.recommendedBooks.collect { recommendedAdapter.submitList(it) } }
                launch { viewModel.trendingBooks.collect { trendingAdapter.submitList(it) } }
                launch { viewModel.staffPicks.collect { staffPicksAdapter.submitList(it) } }
                launch { viewModel.curriculumPaths.collect { curriculumAdapter.submitList(it) } }
            }
        }

        // These links only scroll their row back to the first item.
        binding.textSeeAllRecommended.setOnClickListener { binding.recyclerRecommended.smoothScrollToPosition(0) }
        binding.textSeeAllTrending.setOnClickListener { binding.recyclerTrending.smoothScrollToPosition(0) }
        binding.textSeeAllStaffPicks.setOnClickListener { binding.recyclerStaffPicks.smoothScrollToPosition(0) }

        // Pushes the currently stored profile into the view model so the profile-keyed lists
        // re-query if the selection changed while this view model was alive. Setting an equal
        // value on the StateFlow triggers nothing.
        val profileId = viewModel.preferences.getSelectedProfileId()
        viewModel.selectedProfileId.value = profileId
    }

    private fun openBook(book: Book) {
        val profileId = prefs.getSelectedProfileId()
        // Free books open directly and count as a read. Any other book goes to the unlock screen
        // and is not counted.
        if (book.isFree) {
            val intent = BookReaderActivity.newIntent(
                requireContext(),
                bookId = book.id,
                profileId = profileId
            )
            startActivity(intent)
            val bookId = book.id
            // Launched in the view model's scope so the count update is not cancelled when this
            // view is torn down after the reader opens. It is not awaited, so the reader is
            // started first.
            viewModel.viewModelScope.launch {
                viewModel.bookRepository.incrementReadCount(bookId)
            }
        } else {
            val intent = PremiumUnlockActivity.defaultIntent(
                context = requireContext(),
                profileId = profileId,
                bookId = book.id
            )
            startActivity(intent)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the view hierarchy so the fragment does not hold it while on the back stack.
        _binding = null
    }
}
