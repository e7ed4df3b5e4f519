/*
 * Connects a dialog-capable fragment to its fragment component through a FragmentHost that handles
 * getContext, inflation and attach. On the first attach the host builds the context wrapper and
 * fills @Inject fields. Later calls reuse that wrapper. Because both onAttach overloads report to
 * the host, it sees attach twice but injects only once.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What Hilt generates as Hilt_<Fragment>: see [FragmentHost]; Hilt's view-model factory is the default one.
 * A DialogFragment, so the profile tab can show the timetable and tasks screens with show(); in a container
 * (navigation) it is a plain fragment.
 */
abstract class BaseFragment : DialogFragment(), GeneratedComponentManagerHolder {
    private val host = FragmentHost(this)

    override fun componentManager(): FragmentComponentManager = host.componentManager

    override fun generatedComponent(): Any = host.componentManager.generatedComponent()

    /**
     * The host returns its wrapper around the super context, or null while the fragment is
     * unattached and the fix is active.
     */
    override fun getContext(): Context? = host.context(super.getContext())

    override fun onGetLayoutInflater(savedInstanceState: Bundle?): LayoutInflater =
        host.inflater(super.onGetLayoutInflater(savedInstanceState))

    @Deprecated("Deprecated in Java")
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        // The activity is passed so a re-attach to a different activity fails the host's state
        // check.
        host.attached(super.getContext(), activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // super.getContext() is the raw context here; the override above would return the wrapper
        // instead.
        host.attached(super.getContext(), null)
    }

    /**
     * Hilt's fragment factory is built on top of the superclass factory, so view models without
     * Hilt bindings still use the default.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)
}
