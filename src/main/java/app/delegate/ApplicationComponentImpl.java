/*
 * Implements the application-wide component that owns the singleton providers for the database,
 * preferences and repositories. Each provider is memoized with DoubleCheck, so its object is built
 * on the first get and then shared by every retained, activity, fragment and view-model component
 * that reads it through this instance. The component also starts the builders for
 * retained-activity and service components.
 */
package app.delegate;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import app.retained.ActivityRetainedComponentBuilderImpl;
import app.service.ServiceComponentBuilderImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

public final class ApplicationComponentImpl extends AbstractApplicationComponent {
    
    public final ApplicationComponentImpl self = this;
    
    /**
     * Assigned before any provider is created, so it is already set whenever a ServiceFactory
     * runs.
     */
    public final ApplicationContextModule applicationContextModule;
    
    /**
     * Raw dagger Provider fields, so callers cast the value of get to the type they expect.
     */
    public final Provider appDatabaseProvider;
    public final Provider preferencesManagerProvider;
    public final Provider profileRepositoryProvider;
    public final Provider accessCodeRepositoryProvider;
    public final Provider paymentRepositoryProvider;
    public final Provider bookRepositoryProvider;
    public final Provider progressRepositoryProvider;
    public final Provider categoryRepositoryProvider;
    public final Provider taskRepositoryProvider;
    public final Provider scheduleRepositoryProvider;
    
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        
        // Each ServiceFactory picks its binding by an index from 0 to 9, fixed per field.
        // ViewModelComponentImpl casts bookRepositoryProvider's value to BookRepository, so renumbering breaks
        // that cast. `this` is passed out before every field is assigned, so a factory must not
        // read a later provider while this constructor runs.
        appDatabaseProvider = DoubleCheck.provider(new ServiceFactory(this, 0));
        preferencesManagerProvider = DoubleCheck.provider(new ServiceFactory(this, 1));
        profileRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 2));
        accessCodeRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 3));
        paymentRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 4));
        bookRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 5));
        progressRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 6));
        categoryRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 7));
        taskRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 8));
        scheduleRepositoryProvider = DoubleCheck.provider(new ServiceFactory(this, 9));
    }
        
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set contributes no value to the fragment context fix flag.
        return Collections.<Boolean>emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // A new retained-component builder on each call, each pointing back to this component so
        // retained scopes share its singletons.
        return new ActivityRetainedComponentBuilderImpl(self);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // The service builder takes no reference to this component.
        return new ServiceComponentBuilderImpl();
    }
}
