/*
 * Sets up the discover screen: it inflates the view binding, gives three horizontal rows and one
 * vertical list each a MultiTypeAdapter, starts DiscoverLifecycleCollector on the view lifecycle
 * scope, and pushes the selected profile id into DiscoverViewModel. The binding is only valid
 * between onCreateView and onDestroyView. Taps in the recommended, trending and staff-pick rows go
 * through openBook, which opens the reader for free books and the unlock screen for the rest.
 */
package com.sytavia.rwanda.presentation.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.MultiTypeAdapter
import app.discover.BookReadRecorder
import app.discover.DiscoverItemClickListener
import app.discover.DiscoverLifecycleCollector
import app.databinding.DiscoverBinding
import preferences.PreferencesManager
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

@AndroidEntryPoint
class DiscoverFragment : BaseFragment() {

    /**
     * Non-null only from onCreateView until onDestroyView, so reading binding outside that window
     * throws NullPointerException.
     */
    private var _binding: DiscoverBinding? = null
    val binding: DiscoverBinding
        get() = _binding!!

    val viewModel: DiscoverViewModel by viewModels()

    // Adapters
    lateinit var recommendedAdapter: MultiTypeAdapter
    /**
     * This and the other three adapters are created anew in each onViewCreated, and reading any of
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var trendingAdapter: MultiTypeAdapter
    lateinit var staffPicksAdapter: MultiTypeAdapter
    lateinit var curriculumAdapter: MultiTypeAdapter

    @Inject lateinit var prefs: PreferencesManager

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DiscoverBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Because of the cast, these three rows must hold only Book items, and any other item
        // throws ClassCastException when tapped.
        recommendedAdapter = MultiTypeAdapter { book -> openBook(book as Book) }
        trendingAdapter = MultiTypeAdapter { book -> openBook(book as Book) }
        staffPicksAdapter = MultiTypeAdapter { book -> openBook(book as Book) }
        curriculumAdapter = MultiTypeAdapter(DiscoverItemClickListener(this, 3))

        binding.recyclerRecommended.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerRecommended.adapter = recommendedAdapter

        binding.recyclerTrending.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerTrending.adapter = trendingAdapter

        binding.recyclerStaffPicks.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerStaffPicks.adapter = staffPicksAdapter

        binding.recyclerCurriculum.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerCurriculum.adapter = curriculumAdapter

        // One collector per section, including the weekly challenge, while the view is started
        viewLifecycleOwner.lifecycleScope.launch { DiscoverLifecycleCollector(this@DiscoverFragment)(this) }

        binding.textSeeAllRecommended.setOnClickListener { binding.recyclerRecommended.smoothScrollToPosition(0) }
        binding.textSeeAllTrending.setOnClickListener { binding.recyclerTrending.smoothScrollToPosition(0) }
        binding.textSeeAllStaffPicks.setOnClickListener { binding.recyclerStaffPicks.smoothScrollToPosition(0) }

        // This runs on every view creation. MutableStateFlow ignores a value equal to its current
        // one, so an unchanged id leaves the view model's flatMapLatest flows running, while a new
        // id restarts each of them.
        val profileId = viewModel.preferences.getSelectedProfileId()
        viewModel.selectedProfileId.value = profileId
    }

    fun openBook(book: Book) {
        val profileId = prefs.getSelectedProfileId()
        if (book.isFree) {
            val intent = BookReaderActivity.newIntent(
                requireContext(),
                bookId = book.id,
                profileId = profileId
            )
            startActivity(intent)
            val bookId = book.id
            // It is launched in viewModelScope rather than the view's scope, so it is not
            // cancelled when the reader starts and this view is destroyed. It is cancelled only
            // when the view model is cleared.
            viewModel.viewModelScope.launch { BookReadRecorder(viewModel, bookId)(this) }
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
        // Releases the view hierarchy so the fragment does not keep it after its view is gone.
        _binding = null
    }
}
