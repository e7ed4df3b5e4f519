/*
 * Provider that delegates each get to Hilt's lifecycle-module factory;
 * ActivityRetainedComponentImpl wraps it in DoubleCheck so one lifecycle is kept per retained
 * component.
 */
package app.delegate;

import dagger.internal.Provider;

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;

public final class ActivityRetainedLifecycleProvider implements Provider {
    
    @Override
    public final Object get() {
        return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
        .provideActivityRetainedLifecycle();
    }
    
}
