/*
 * Shows a profile's reading slots one weekday at a time and sets up Hilt injection for the
 * fragment. Attaching creates a wrapped context and injects the preferences manager, onCreateView
 * inflates and binds the layout, and onViewCreated then passes the selected profile to the view
 * model, installs the adapter and listeners and starts collecting slots while the view is started.
 * The full slot list is kept in slots, and showSlotsForDay narrows it to dayOfWeek each time it is
 * called.
 */
package app.timetable

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.sytavia.rwanda.domain.model.ReadingSchedule
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.UnsafeCasts

import javax.inject.Inject

import app.base.BaseFragment
import app.binding.TimetableFragmentBinding
import androidx.viewbinding.ViewBindings as ViewUtils
import app.delegate.FragmentComponentImpl
import preferences.PreferencesManager
import app.ui.MultiCallbackHandler as CheckedStateListener
import app.timetable.TimetableEntryPoint as TimetableFragment_GeneratedInjector

import kotlinx.coroutines.launch

@AndroidEntryPoint
class TimetableFragment : BaseFragment(), GeneratedComponentManagerHolder {

    /**
     * Set by injectIfNeeded during attach; as a lateinit field, reading it before then throws.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager

    /**
     * Created once by ensureContextWrapper, then returned by getContext from that point on.
     */
    var contextWrapper: ContextWrapper? = null

    /**
     * Flag read once from the base context; when true, getContext keeps returning the wrapper even
     * after the fragment is detached.
     */
    var getContextFixDisabled = false

    /**
     * Volatile so the double-checked locking in componentManager() sees a fully constructed
     * manager from any thread.
     */
    @Volatile
    var componentManager: FragmentComponentManager? = null

    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! use relies on that
     * window.
     */
    var binding: TimetableFragmentBinding? = null

    /**
     * Assigned in onViewCreated, so showSlotsForDay must not run before it.
     */
    lateinit var adapter: TimetableAdapter

    val componentLock = Any()

    /**
     * Both onAttach overloads call injectIfNeeded, and this flag makes the field get set only on
     * the first call.
     */
    var injected = false

    val viewModel: TimetableViewModel by viewModels()

    /**
     * Compared against each slot's dayOfWeek in showSlotsForDay; it starts at 1.
     */
    var dayOfWeek: Int = 1

    /**
     * Holds every slot; showSlotsForDay reads it without changing it.
     */
    var slots: List<ReadingSchedule> = emptyList()

    override fun generatedComponent(): Any = componentManager().generatedComponent()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val userId = preferencesManager.getSelectedProfileId()
        viewModel.userId.value = userId
        // Kind 0 selects toggle and kind 1 selects delete in ReadingSlotAction.
        val onToggle = ReadingSlotAction(this, 0)
        val onDelete = ReadingSlotAction(this, 1)
        adapter = TimetableAdapter(onToggle, onDelete)
        (binding!!.recyclerView as RecyclerView).layoutManager = LinearLayoutManager(requireContext())
        (binding!!.recyclerView as RecyclerView).adapter = adapter
        (binding!!.backButton as ImageButton).setOnClickListener(TimetableButtonListener(this, 0))
        (binding!!.addButton as Button).setOnClickListener(TimetableButtonListener(this, 1))
        (binding!!.chipGroup as ChipGroup).setOnCheckedStateChangeListener(CheckedStateListener(8, this))
        // Runs in the view's lifecycle scope, so the collection pauses below STARTED and ends with
        // the view.
        viewLifecycleOwner.lifecycleScope.launch { ObserveSlotsCoroutine(this@TimetableFragment) }
    }

    // Leaves the screen: it is shown as a dialog from the profile tab.
    fun navigateBack() = dismiss()

    // Shows the slots of the selected day, or the empty view when there are none.
    fun showSlotsForDay() {
        // With dayOfWeek 3, only slots whose dayOfWeek is 3 are kept; if none match, the list is
        // empty.
        val list = slots.filter { it.dayOfWeek == dayOfWeek }
        // After submitting, the views below are switched so that only one shows, 8 being GONE and
        // 0 VISIBLE: the list when there are slots, the empty layout when there are none.
        adapter.submitList(list)
        (binding!!.recyclerView as RecyclerView).visibility = if (list.isEmpty()) 8 else 0
        (binding!!.emptyLayout as LinearLayout).visibility = if (!list.isEmpty()) 8 else 0
    }

    /**
     * The check outside the lock skips locking once the manager exists; the check inside stops two
     * threads that both saw null from each creating a manager.
     */
    override fun componentManager(): FragmentComponentManager {
        if (componentManager == null) {
            synchronized(componentLock) {
                if (componentManager == null) {
                    componentManager = FragmentComponentManager(this)
                }
            }
        }
        return componentManager!!
    }

    /**
     * Wraps the base context only once, and reads the fix flag from that same base context at that
     * time.
     */
    fun ensureContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }
    }

    /**
     * Gets the generated component as a FragmentComponentImpl and takes the PreferencesManager
     * from its app component's provider.
     */
    fun injectIfNeeded() {
        if (!injected) {
            injected = true
            val injector = generatedComponent() as TimetableFragment_GeneratedInjector
            val fragmentComponentImpl = injector as FragmentComponentImpl
            UnsafeCasts.unsafeCast<TimetableFragment>(this).preferencesManager =
                fragmentComponentImpl.appComponent.preferencesManagerProvider.get() as PreferencesManager
        }
    }

    /**
     * Views inflated with this inflater get a context wrapped for this fragment's Hilt component.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val super_onCreate = super.onGetLayoutInflater(savedInstanceState)
        return super_onCreate.cloneInContext(FragmentComponentManager.createContextWrapper(super_onCreate, this))
    }

    /**
     * While detached it returns null unless the fix flag is disabled; otherwise it returns the
     * wrapper, never the raw host context.
     */
    override fun getContext(): Context? {
        if (super.getContext() == null && !getContextFixDisabled) {
            return null
        } else {
            ensureContextWrapper()
            return contextWrapper
        }
    }

    /**
     * The check fails when a wrapper already exists for a different activity, meaning one fragment
     * instance was attached to two activities.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val containerView = contextWrapper
        Preconditions.checkState(
            containerView == null || FragmentComponentManager.findActivity(containerView) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments " +
            "should not be retained.",
        )
        ensureContextWrapper()
        injectIfNeeded()
    }

    /**
     * One attach may call both overloads; a second call does nothing, since the wrapper already
     * exists and injected is already true.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        injectIfNeeded()
    }

    /**
     * missingId is set before each lookup so the exception names the first absent view. The seven
     * chips are only checked for presence and are not kept in the binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(2131558482, container, false)
        var missingId = 2131361915
        val addButton = ViewUtils.findChildViewById(view, 2131361915) as Button?
        if (addButton != null) {
            missingId = 2131361933
            val backButton = ViewUtils.findChildViewById(view, 2131361933) as ImageButton?
            if (backButton != null) {
                missingId = 2131362032
                if ((ViewUtils.findChildViewById(view, 2131362032) as Chip?) != null) {
                    missingId = 2131362035
                    val chipGroup = ViewUtils.findChildViewById(view, 2131362035) as ChipGroup?
                    if (chipGroup != null) {
                        missingId = 2131362046
                        if ((ViewUtils.findChildViewById(view, 2131362046) as Chip?) != null) {
                            missingId = 2131362049
                            if ((ViewUtils.findChildViewById(view, 2131362049) as Chip?) != null) {
                                missingId = 2131362050
                                if ((ViewUtils.findChildViewById(view, 2131362050) as Chip?) != null) {
                                    missingId = 2131362051
                                    if ((ViewUtils.findChildViewById(view, 2131362051) as Chip?) != null) {
                                        missingId = 2131362052
                                        if ((ViewUtils.findChildViewById(view, 2131362052) as Chip?) != null) {
                                            missingId = 2131362053
                                            if ((ViewUtils.findChildViewById(view, 2131362053) as Chip?) != null) {
                                                missingId = 2131362127
                                                val emptyLayout = ViewUtils.findChildViewById(view, 2131362127) as LinearLayout?
                                                if (emptyLayout != null) {
                                                    missingId = 2131362436
                                                    val recyclerView = ViewUtils.findChildViewById(view, 2131362436) as RecyclerView?
                                                    if (recyclerView != null) {
                                                        val root = view as LinearLayout
                                                        binding = TimetableFragmentBinding(root, addButton, backButton,
                                                                chipGroup, emptyLayout, recyclerView, 4)
                                                        return root
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when one of the lookups above returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views; any binding!! use after this throws until
        // the next onCreateView.
        binding = null
    }

    /**
     * The viewModels() delegate uses this factory, so TimetableViewModel is obtained through
     * Hilt's factory, which wraps the default one.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
    }
}
