/*
 * The settings screen, shown as a dialog fragment. It gets a Hilt component through a lazily built
 * FragmentComponentManager, injects its fields on attach, builds its view binding by hand in
 * onCreateView, and wires the menu buttons, the profile observer and the language radios in
 * onViewCreated. The binding exists only between onCreateView and onDestroyView. getContext and
 * onGetLayoutInflater both return wrappers from the component manager, so anything built from them
 * resolves against this fragment's component. showCategoryPicker opens a multi-choice dialog on a
 * copy of the profile's preferred categories.
 */
package app.profile

import com.google.android.material.dialog.MaterialAlertDialogBuilder as AlertDialogBuilder

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.DialogInterface
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import android.widget.Toast

import androidx.fragment.app.DialogFragment
import app.base.Injector
import app.delegate.FragmentComponentImpl
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings

import bindings.FragmentSettingsBinding
import app.flow.ValueCollector
import app.manager.ui.DialogClickListener
import preferences.PreferencesManager

import com.sytavia.rwanda.domain.model.Category
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.profile.ProfileViewModel

import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder
import dagger.hilt.internal.Preconditions
import dagger.hilt.internal.UnsafeCasts

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint
class SettingsFragment : DialogFragment(), GeneratedComponentManagerHolder {

    /**
     * inject sets this during onAttach; reading it before the fragment is attached throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferencesManager: PreferencesManager
    /**
     * Created lazily on first access through defaultViewModelProviderFactory below, and scoped to
     * this fragment.
     */
    val viewModel: ProfileViewModel by viewModels()
    /**
     * Non-null only while the view exists, from onCreateView to onDestroyView.
     */
    var binding: FragmentSettingsBinding? = null
    /**
     * Built once by ensureContextWrapper, and returned by getContext from then on.
     */
    var contextWrapper: ContextWrapper? = null
    /**
     * Only getContext reads this; it stays false until the first wrapper is built.
     */
    var contextFixDisabled = false
    @Volatile
    var componentManager: FragmentComponentManager? = null
    /**
     * Guards the creation of componentManager so that two threads cannot each build one.
     */
    val componentManagerLock = Any()

    // Hilt field injection, performed only once per instance
    fun inject() {
        // The flag is set before injecting, so the second onAttach overload never injects twice.
        if (!this.injected) {
            this.injected = true
            // The fields are filled from the application component, reached through this
            // fragment's component; the cast assumes generatedComponent returns a
            // FragmentComponentImpl.
            Injector.inject(UnsafeCasts.unsafeCast<SettingsFragment>(this), (this.generatedComponent() as FragmentComponentImpl).appComponent)
        }
    }

    /**
     * Guards inject; once it is true, later attach callbacks skip injection.
     */
    var injected = false

    /**
     * Overridden so that every inflation in this fragment, including the inflater passed to
     * onCreateView, goes through the component wrapper.
     */
    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater {
        val cloneInContext: LayoutInflater = super.onGetLayoutInflater(savedInstanceState)
        // Views inflated by this fragment get a context wrapper tied to this fragment's component.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this))
    }



    /**
     * Each menu button gets a ProfileMenuListener with its own kind. The kinds follow the mapping
     * below, not the button numbers: button4 gets 0 and button1 gets 3, for example.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Set in onCreateView; this throws if the view was not created there.
        val binding: FragmentSettingsBinding = this.binding!!
        (binding.button4 as Button).setOnClickListener(ProfileMenuListener(this, 0))

        (binding.button2 as Button).setOnClickListener(ProfileMenuListener(this, 1))
        (binding.button6 as Button).setOnClickListener(ProfileMenuListener(this, 2))
        (binding.button1 as Button).setOnClickListener(ProfileMenuListener(this, 3))
        (binding.button5 as Button).setOnClickListener(ProfileMenuListener(this, 4))
        (binding.button3 as Button).setOnClickListener(ProfileMenuListener(this, 5))

        // preferencesManager is already injected here, because onAttach always runs before the
        // view is created.
        viewModel.loadProfile(preferencesManager.getSelectedProfileId())
        // Collection runs in the view's lifecycle scope, so it is cancelled when the view is
        // destroyed and never outlives binding.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.profileState.collect(ValueCollector(4, this@SettingsFragment))
        }

        val prefs: SharedPreferences = preferencesManager.prefs
        // A missing or null value counts as "en"; anything other than "rw" checks the first
        // button.
        val currentLang: String = prefs.getString("app_language", "en") ?: "en"
        // Both branches run before the group's listener is attached, so restoring the saved choice
        // does not trigger LanguageChangeListener.
        if (currentLang == "rw") {
            (binding.radioButton2 as RadioButton).isChecked = true
        } else {
            (binding.radioButton1 as RadioButton).isChecked = true
        }
        (binding.radioGroup as RadioGroup).setOnCheckedChangeListener(LanguageChangeListener(this))

        }

    /**
     * Delegates to the component manager, which is created on the first call.
     */
    override fun generatedComponent(): Any {
        return componentManager().generatedComponent()
    }

    override fun componentManager(): FragmentComponentManager {
       // Double-checked locking; @Volatile lets the unlocked read see a fully built manager.
       if(componentManager==null){
        synchronized(componentManagerLock){
            if(componentManager==null){
                componentManager = FragmentComponentManager(this)
            }
        }
       }
        // Never null here, because the block above assigns it whenever it was null.
        return componentManager!!
    }

    /**
     * Wraps the default factory so that viewModels() obtains ProfileViewModel through Hilt's
     * factory, which can supply injected dependencies.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    override fun getContext(): Context? {
        // While detached this returns null, unless the context fix is disabled, when it falls
        // through to the cached wrapper.
        if (super.getContext() == null && !contextFixDisabled) {
            return null
        }
        // Callers get the component-aware wrapper, not the host's base context.
        ensureContextWrapper()
        return contextWrapper
    }

    /**
     * Before any attach, getContext returns null because contextFixDisabled starts false, so the
     * first wrapper is always built from a non-null base context.
     */
    fun ensureContextWrapper() {
        // The wrapper and the fix flag are computed once, from the first base context seen.
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this)
            contextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext())
        }

    }

    /**
     * The framework still calls this overload during attach. Only this overload checks that a
     * reused wrapper belongs to the same activity.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        val contextWrapper = this.contextWrapper
        // The cached wrapper and the injected fields belong to the first activity, so attaching to
        // another one is rejected.
        Preconditions.checkState(
            contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained."
        )
        ensureContextWrapper()
        // Runs after ensureContextWrapper; the injected flag turns the repeat call from the
        // Context overload into a no-op.
        inject()
    }

    /**
     * super.onAttach(context) can reach the Activity overload first, so the two calls below may
     * find their work already done.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        ensureContextWrapper()
        inject()
    }

    /**
     * Reads the current state values instead of collecting them, so the picker reflects whatever
     * had loaded when it was opened.
     */
    fun showCategoryPicker() {
        val allCategories: List<Category> = viewModel.categoriesState.value
        val currentProfile: ReaderProfile? = viewModel.profileState.value
        // Nothing happens until a profile has loaded.
        if (currentProfile != null) {
            // An empty category list is treated as still loading, not as having no categories.
            if (allCategories.isEmpty()) {
                Toast.makeText(requireContext(), "Still loading categories, try again in a moment.", Toast.LENGTH_SHORT).show()
                return
            }
            // Names and checked flags follow the order of allCategories, which both the dialog
            // rows and CategoryCheckListener rely on.
            val categoryNames: Array<String> = allCategories.map { it.name }.toTypedArray()
            // This is a fresh copy, so toggles leave the profile alone until the positive button
            // passes the set on.
            val selectedIds: MutableSet<Long> = currentProfile.preferredCategoriesList.toMutableSet()
            // Indices line up with allCategories and categoryNames, e.g. entry 2 is the third
            // category.
            val isChecked: BooleanArray = allCategories.map({ category -> selectedIds.contains(category.id) }).toBooleanArray()
            val builder: AlertDialogBuilder = AlertDialogBuilder(requireContext(), 2132083022)
            builder.setTitle("📚 Preferred Categories")
            // Take categories with ids 1, 5 and 9 and a profile that prefers only 5: the rows
            // start as unchecked, checked, unchecked, and tapping row 0 adds 1 to selectedIds.
            builder.setMultiChoiceItems(categoryNames, isChecked, CategoryCheckListener(allCategories, selectedIds))
            // DialogClickListener gets the same set that the check listener edits, so it sees
            // every toggle made before this button is tapped.
            builder.setPositiveButton("Next: Language →", DialogClickListener(1, this, selectedIds))
            // Cancel only dismisses, and the edited copy of the ids is dropped.
            builder.setNegativeButton("Cancel", null as DialogInterface.OnClickListener?)
            builder.show()
        }

    }

    /**
     * Builds FragmentSettingsBinding by hand. Every required child is looked up before the binding
     * is filled, so a missing view fails here instead of later in onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(2131558481, container, false)
        // Reports a required child view that is absent from the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // missingView returns Nothing, which lets it stand on the right of ?: and keeps these
        // locals non-null. The lookups run in order, so the first absent id is the one reported.
        val button: Button = ViewBindings.findChildViewById<Button>(view, 2131361917) ?: missingView(2131361917)
        val button2: Button = ViewBindings.findChildViewById<Button>(view, 2131361929) ?: missingView(2131361929)
        val button3: Button = ViewBindings.findChildViewById<Button>(view, 2131361942) ?: missingView(2131361942)
        val button4: Button = ViewBindings.findChildViewById<Button>(view, 2131361946) ?: missingView(2131361946)
        val button5: Button = ViewBindings.findChildViewById<Button>(view, 2131361954) ?: missingView(2131361954)
        val button6: Button = ViewBindings.findChildViewById<Button>(view, 2131361963) ?: missingView(2131361963)
        val radioButton: RadioButton = ViewBindings.findChildViewById<RadioButton>(view, 2131362404) ?: missingView(2131362404)
        val radioButton2: RadioButton = ViewBindings.findChildViewById<RadioButton>(view, 2131362405) ?: missingView(2131362405)
        val radioGroup: RadioGroup = ViewBindings.findChildViewById<RadioGroup>(view, 2131362414) ?: missingView(2131362414)
        val textView: TextView = ViewBindings.findChildViewById<TextView>(view, 2131362591) ?: missingView(2131362591)
        val textView2: TextView = ViewBindings.findChildViewById<TextView>(view, 2131362640) ?: missingView(2131362640)
        // This child must exist, but it is not kept.
        ViewBindings.findChildViewById<TextView>(view, 2131362641) ?: missingView(2131362641)
        val textView3: TextView = ViewBindings.findChildViewById<TextView>(view, 2131362648) ?: missingView(2131362648)
        // The root must be a LinearLayout, or this cast throws.
        val layout: LinearLayout = view as LinearLayout
        // The lookup order above decides which view each binding field names; the first button
        // found, for example, becomes button1.
        val fragmentBinding: FragmentSettingsBinding = FragmentSettingsBinding(0)
        fragmentBinding.button1 = button
        fragmentBinding.button2 = button2
        fragmentBinding.button3 = button3
        fragmentBinding.button4 = button4
        fragmentBinding.button5 = button5
        fragmentBinding.button6 = button6
        fragmentBinding.radioButton1 = radioButton
        fragmentBinding.radioButton2 = radioButton2
        fragmentBinding.radioGroup = radioGroup
        fragmentBinding.textView1 = textView
        fragmentBinding.textView2 = textView2
        fragmentBinding.textView3 = textView3
        // Kept for onViewCreated and the listeners; cleared again in onDestroyView.
        this.binding = fragmentBinding
        return layout
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // View references are dropped with the view; binding stays null until the next
        // onCreateView.
        binding = null

    }

}
