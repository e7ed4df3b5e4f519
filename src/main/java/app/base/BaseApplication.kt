/*
 * Holds the application component, which the manager's factory builds from an
 * ApplicationContextModule over this application, and fills @Inject fields at the start of
 * onCreate.
 */
package app.base

import android.app.Application
import app.delegate.ApplicationComponentImpl
import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.internal.GeneratedComponentManagerHolder

/** What Hilt generates as Hilt_<Application>: holds the application component and injects before onCreate. */
abstract class BaseApplication : Application(), GeneratedComponentManagerHolder {
    private val componentManager = ApplicationComponentManager { ApplicationComponentImpl(ApplicationContextModule(this)) }

    override fun componentManager(): ApplicationComponentManager = componentManager

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    override fun onCreate() {
        // Injection runs before super.onCreate, so a subclass's onCreate finds its fields already
        // set after its super call.
        Injector.inject(this, generatedComponent() as ApplicationComponentImpl)
        super.onCreate()
    }
}
