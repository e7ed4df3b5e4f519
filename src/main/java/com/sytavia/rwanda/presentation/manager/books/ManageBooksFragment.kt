/*
 * Shows a manager's list of books in a vertical RecyclerView, keeping the view binding only
 * between onCreateView and onDestroyView. onViewCreated builds the adapter from two
 * BookActionHandler instances, wires the button to a ManageBooksClickListener and starts
 * BooksLifecycleLauncher in a view-scoped coroutine. Each helper receives the fragment itself, so
 * it can reach its public binding, adapter, book and viewModel.
 */
package com.sytavia.rwanda.presentation.manager.books

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.base.BaseFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import bindings.FragmentManageBooksBinding
import app.catalog.BookProfileAdapter
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.presentation.manager.ManagerViewModel
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.manager.ui.BookActionHandler
import app.manager.ui.BooksLifecycleLauncher
import app.manager.ui.ManageBooksClickListener

@AndroidEntryPoint
class ManageBooksFragment : BaseFragment() {

    /**
     * Non-null only while the view exists; the !! reads below depend on onViewCreated running
     * before onDestroyView clears it.
     */
    var binding: FragmentManageBooksBinding? = null
    lateinit var adapter: BookProfileAdapter
    lateinit var book: Book

    val viewModel: ManagerViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = FragmentManageBooksBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        adapter = BookProfileAdapter(
            BookActionHandler(this, 0),
            BookActionHandler(this, 1)
        )
        binding!!.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified this is required because inside apply a bare adapter would name the
            // RecyclerView's own property.
            adapter = this@ManageBooksFragment.adapter
        }

        binding!!.button.setOnClickListener(
            ManageBooksClickListener(this, 0)
        )
        viewLifecycleOwner.lifecycleScope.launch(
            block = { BooksLifecycleLauncher(this@ManageBooksFragment).run() }
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
