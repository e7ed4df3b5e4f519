/*
 * Gives activities their activity component, one-time field injection and Hilt's view-model
 * factory. The listener added at construction injects @Inject fields when the context becomes
 * available, which happens during super.onCreate. A subclass therefore sees its fields filled once
 * its own super.onCreate call returns. onCreate then keeps the saved-state holder, and onDestroy
 * clears it.
 */
package app.base

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.delegate.ActivityComponentImpl
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.SavedStateHandleHolder
import dagger.hilt.internal.GeneratedComponentManagerHolder

/**
 * What Hilt generates as Hilt_<Activity>: the activity component, @Inject fields filled as soon as
 * a context is available, and Hilt's view-model factory as the default one.
 */
abstract class BaseActivity : AppCompatActivity(), GeneratedComponentManagerHolder {
    private val componentManager by lazy { ActivityComponentManager(this) }
    private var savedStateHandleHolder: SavedStateHandleHolder? = null
    /**
     * Stops a second injection if a subclass also calls inject itself.
     */
    private var injected = false

    init {
        addOnContextAvailableListener { inject() }
    }

    override fun componentManager(): ActivityComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedStateHandleHolder = componentManager.savedStateHandleHolder.also {
            // Only an invalid holder receives the default creation extras.
            if (it.isInvalid) it.setExtras(defaultViewModelCreationExtras)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        savedStateHandleHolder?.clear()
    }

    protected fun inject() {
        if (!injected) {
            injected = true
            // The cast requires the generated component to be an ActivityComponentImpl, whose
            // appComponent supplies the field values.
            Injector.inject(this, (generatedComponent() as ActivityComponentImpl).appComponent)
        }
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getActivityFactory(this, super.defaultViewModelProviderFactory)
}
