/*
 * Keeps one context wrapper per fragment and injects the fragment's @Inject fields once, on its
 * first attach, through the application component. Both context and attached go through
 * ensureContextWrapper, so whichever runs first fixes the wrapper and the get-context flag for the
 * rest of the fragment's life. The inflater, by contrast, is cloned over a new wrapper on each
 * call.
 */
package app.base

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.LayoutInflater
import androidx.fragment.app.Fragment
import app.delegate.FragmentComponentImpl
import dagger.hilt.android.flags.FragmentGetContextFix
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.Preconditions

/**
 * The part of Hilt's generated Hilt_<Fragment> that BaseFragment and BaseBottomSheetDialogFragment
 * share: the fragment component, the wrapped context and one-time injection on attach.
 */
class FragmentHost(private val fragment: Fragment) {
    val componentManager by lazy { FragmentComponentManager(fragment) }
    private var contextWrapper: ContextWrapper? = null
    /**
     * Read once from the first base context; when true, context keeps returning the wrapper even
     * after the base context becomes null.
     */
    private var getContextFixDisabled = false
    private var injected = false

    fun context(base: Context?): Context? {
        // For example, before attach base is null and the flag is still false, so the result is
        // null rather than a wrapper.
        if (base == null && !getContextFixDisabled) return null
        ensureContextWrapper(base)
        return contextWrapper
    }

    /**
     * Each call builds a fresh wrapper for the cloned inflater, separate from contextWrapper.
     */
    fun inflater(inflater: LayoutInflater): LayoutInflater =
        inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, fragment))

    fun attached(base: Context?, activity: Activity?) {
        val wrapper = contextWrapper
        if (activity != null) {
            // A retained fragment attached to a new activity fails here, because the kept wrapper
            // still resolves to the old activity.
            Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.")
        }
        ensureContextWrapper(base)
        if (!injected) {
            injected = true
            // Fragment attach reaches this twice, once for each onAttach overload, so the flag
            // keeps injection to a single run.
            Injector.inject(fragment, (componentManager.generatedComponent() as FragmentComponentImpl).appComponent)
        }
    }

    private fun ensureContextWrapper(base: Context?) {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(base, fragment)
            getContextFixDisabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(base)
        }
    }
}
