/*
 * Implements the retained component, which keeps one lifecycle object and creates activity
 * components that share it.
 */
package app.delegate;

import app.builders.ActivityComponentBuilderImpl;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

public final class ActivityRetainedComponentImpl extends AbstractActivityRetainedComponent {
    
    public final ActivityRetainedComponentImpl self = this;
    
    public final ApplicationComponentImpl appComponent;
    
    public final Provider activityRetainedLifecycleProvider;
    
    public ActivityRetainedComponentImpl(ApplicationComponentImpl appComponent) {
        
        this.appComponent = appComponent;
        // DoubleCheck memoizes the provider, so the first get creates the lifecycle and later
        // calls return that same object.
        activityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider());
    }
    
    @Override
    public final ActivityComponentBuilder activityComponentBuilder() {
        // Each call returns a new builder tied to this retained component and the application
        // component.
        return new ActivityComponentBuilderImpl(appComponent, self);
    }
    
    @Override
    public final ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
    }
    
}
