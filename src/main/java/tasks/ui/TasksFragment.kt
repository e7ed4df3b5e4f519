/*
 * Hosts the task list: it loads the saved profile id into the view model, wires an adapter whose
 * callbacks toggle completion, and, while started, collects the task list and the task count.
 * showTasks filters by category, submits the result and swaps between the list and the empty
 * layout.
 */
package tasks.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.whenStarted
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import preferences.PreferencesManager

import app.base.BaseFragment
import app.ui.MultiCallbackHandler

import com.google.android.material.chip.Chip
import com.sytavia.rwanda.R
import com.sytavia.rwanda.databinding.TasksFragmentBinding
import com.sytavia.rwanda.domain.model.KidsTask
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class TasksFragment : BaseFragment() {
    
    private var _binding: TasksFragmentBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    val binding get() = _binding!!
    
    val viewModel: KidsTaskViewModel by viewModels()
    private lateinit var adapter: TaskAdapter
    
    /**
     * "all" turns filtering off; any other value keeps only tasks whose category equals it
     * exactly.
     */
    var category: String = "all"
    
    @Inject
    lateinit var preferencesManager: PreferencesManager
    
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = TasksFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val savedProfileId = preferencesManager.getSelectedProfileId()
        // Set before the collectors below start.
        viewModel.profileId.value = savedProfileId
        adapter = TaskAdapter(
            onTaskClick = { task -> viewModel.toggleTaskCompletion(task) },
            onTaskCheck = { task -> viewModel.toggleTaskCompletion(task) }
        )
        
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Qualified because inside apply a bare adapter would name the RecyclerView's own
            // property.
            adapter = this@TasksFragment.adapter
        }
        binding.backButton.setOnClickListener(TaskMenuClickListener(this, 0))
        
        binding.addButton.setOnClickListener(TaskMenuClickListener(this, 1))
        binding.clearButton.setOnClickListener(TaskMenuClickListener(this, 2))
        binding.chipGroup.setOnCheckedStateChangeListener(MultiCallbackHandler(7, this))
        
        // Tied to the view's lifecycle, so collection ends when the view is destroyed; whenStarted
        // pauses it while below started.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.whenStarted {
                // Separate launches let both flows collect at once, since each collect suspends.
                launch { observeTasks(this@TasksFragment) }
                launch { viewModel.taskCount.collect { count ->
                    binding.emptyText.text = getString(R.string.empty_tasks_subtitle)
                    TaskStateCollector(this@TasksFragment, 1).emit(count)
                } }
            }
        }
    }
    
    fun showTasks(tasks: List<KidsTask>) {
        // With five tasks, two in the chosen category, two are submitted; with "all" all five are.
        val filteredTasks = if (category == "all") tasks else tasks.filter { it.category == category }
        
        adapter.submitList(filteredTasks)
        
        // An empty filtered list hides the list and shows the empty layout.
        binding.recyclerView.visibility = if (filteredTasks.isEmpty()) View.GONE else View.VISIBLE
        binding.emptyLayout.visibility = if (filteredTasks.isEmpty()) View.VISIBLE else View.GONE
    }
    
    // The decompiled helpers ask for the view model by its getter name.
    @JvmName("requireViewModel")
    fun getViewModel(): KidsTaskViewModel = viewModel

    // Closes the screen: it is shown as a dialog from the profile tab.
    fun close() = dismiss()

    // As a dialog it takes the screen's width, as the timetable does, instead of its content's.
    override fun onStart() {
        super.onStart()
        // With no dialog the safe calls skip the resize.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the views are not held after the view is gone.
        _binding = null
    }
}
