/*
 * Builds the home screen: it inflates a view binding, connects a featured pager with its page
 * indicator and four horizontal rows to adapters, and then starts state collection tied to the
 * view's lifecycle. Every book adapter sends clicks to onItemClicked. That method opens the reader
 * only when the profile has premium access or the book is free; otherwise it opens the premium
 * unlock screen. Access is read from the view model's profile state at click time, so a click
 * before the profile loads counts as no premium access. The binding exists only between
 * onCreateView and onDestroyView.
 */
package com.sytavia.rwanda.presentation.home

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.catalog.CategoryAdapter
import app.catalog.MultiTypeAdapter
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentHomeBinding
import home.HomeClickHandler
import home.collectOnStart
import kotlinx.coroutines.launch

@AndroidEntryPoint
class HomeFragment : BaseFragment() {

    val viewModel: HomeViewModel by viewModels()

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so callbacks that can run outside
     * that window must not touch it.
     */
    val binding get() = _binding!!

    lateinit var featuredAdapter: MultiTypeAdapter
    lateinit var newBooksAdapter: MultiTypeAdapter
    lateinit var mostReadAdapter: MultiTypeAdapter
    lateinit var recommendedAdapter: MultiTypeAdapter
    lateinit var categoryAdapter: CategoryAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentHomeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupFeaturedCarousel()
        setupNewBooksRow()
        setupMostReadRow()
        setupRecommendedRow()
        setupCategoryFilter()
        // The setup calls run before this launch, so the lateinit adapters are initialized before
        // the collector, which receives this fragment, can reach them.
        collectState()
        setupClickListeners()
    }

    private fun setupFeaturedCarousel() {
        featuredAdapter = MultiTypeAdapter(::onItemClicked)
        binding.pager.adapter = featuredAdapter
        // The indicator is attached only after the pager has its adapter, so it can see the pages.
        binding.indicator.setViewPager2(binding.pager)
    }

    private fun setupNewBooksRow() {
        newBooksAdapter = MultiTypeAdapter(::onItemClicked)
        binding.newBooksRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = newBooksAdapter
        }
    }

    private fun setupMostReadRow() {
        mostReadAdapter = MultiTypeAdapter(::onItemClicked)
        binding.mostReadRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = mostReadAdapter
        }
    }

    private fun setupRecommendedRow() {
        recommendedAdapter = MultiTypeAdapter(::onItemClicked)
        binding.recommendedRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = recommendedAdapter
        }
    }

    private fun setupCategoryFilter() {
        // Category taps go to a handler that receives this fragment, not to onItemClicked like the
        // book rows.
        categoryAdapter = CategoryAdapter(HomeClickHandler(4, this))
        binding.categoryRecycler.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoryAdapter
        }
    }

    private fun setupClickListeners() {
        binding.button.setOnClickListener {
            // The profile is read once per click. A null profile means it has not loaded yet, and
            // is treated as lacking premium, with -1 sent as the profile id.
            val profile = viewModel.profile.value
            // Comparing with != true covers both a null profile and a false flag.
            if (profile?.hasPremiumAccess != true) {
                startActivity(Intent(requireActivity(), PremiumUnlockActivity::class.java).apply {
                    putExtra("profile_id", profile?.id ?: -1L)
                })
            }
        }
    }

    private fun collectState() {
        // Scoped to the view lifecycle, so collection is cancelled when the view is destroyed and
        // never outlives the binding.
        viewLifecycleOwner.lifecycleScope.launch { collectOnStart(this@HomeFragment) }
    }

    private fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.shimmer.startShimmer()
            binding.shimmer.visibility = View.VISIBLE
        } else {
            binding.shimmer.stopShimmer()
            binding.shimmer.visibility = View.GONE
        }
    }

    /**
     * Null and any item that is not a Book are ignored.
     */
    private fun onItemClicked(item: Any?) {
        when (item) {
            is Book -> openBook(item)
            else -> Unit
        }
    }

    /**
     * Example: with no profile loaded and book.isFree false, the unlock screen opens with
     * profile_id -1. If book.isFree is true, the reader opens with the book's id and profile_id
     * -1.
     */
    fun openBook(book: Book) {
        val profile = viewModel.profile.value
        val hasFullAccess = profile?.hasPremiumAccess == true || book.isFree

        if (!hasFullAccess) {
            startActivity(Intent(requireActivity(), PremiumUnlockActivity::class.java).apply {
                putExtra("profile_id", profile?.id ?: -1L)
            })
            // Returning here stops the reader from also launching behind the unlock screen.
            return
        }

        startActivity(Intent(requireActivity(), BookReaderActivity::class.java).apply {
            putExtra("book_id", book.id)
            putExtra("profile_id", profile?.id ?: -1L)
        })
    }

    override fun onDestroyView() {
        // The fragment outlives its view, so clearing the reference lets the view hierarchy be
        // released.
        _binding = null
        super.onDestroyView()
    }
}
