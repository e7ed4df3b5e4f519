package app.delegate;

import app.inject.DoubleCheck;
import app.inject.Provider;
import app.retained.ActivityRetainedComponentBuilderImpl;
import app.service.ServiceComponentBuilderImpl;

import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;

import java.util.Collections;
import java.util.Set;

/**
 * Root component for the whole application. It creates the retained and service builders and owns
 * the ten application-level providers.
 */
public final class ApplicationComponentImpl extends AbstractApplicationComponent {
    
    public final ApplicationComponentImpl self = this;
    
    public final ApplicationContextModule applicationContextModule;
    
    public final Provider provider0;
    public final Provider provider1;
    public final Provider provider2;
    public final Provider provider3;
    public final Provider provider4;
    public final Provider provider5;
    public final Provider provider6;
    public final Provider provider7;
    public final Provider provider8;
    public final Provider provider9;
    
    public ApplicationComponentImpl(ApplicationContextModule applicationContextModule) {
        this.applicationContextModule = applicationContextModule;
        
        // Each ServiceFactory picks its binding by an index from 0 to 9, fixed per field.
        // ViewModelComponentImpl casts provider5's value to BookRepository, so renumbering breaks
        // that cast. `this` is passed out before every field is assigned, so a factory must not
        // read a later provider while this constructor runs.
        provider0     = DoubleCheck.provider(new ServiceFactory(this, 0));
        provider1     = DoubleCheck.provider(new ServiceFactory(this, 1));
        provider2     = DoubleCheck.provider(new ServiceFactory(this, 2));
        provider3     = DoubleCheck.provider(new ServiceFactory(this, 3));
        provider4     = DoubleCheck.provider(new ServiceFactory(this, 4));
        provider5     = DoubleCheck.provider(new ServiceFactory(this, 5));
        provider6     = DoubleCheck.provider(new ServiceFactory(this, 6));
        provider7     = DoubleCheck.provider(new ServiceFactory(this, 7));
        provider8     = DoubleCheck.provider(new ServiceFactory(this, 8));
        provider9     = DoubleCheck.provider(new ServiceFactory(this, 9));
    }
        
    @Override
    public final Set<Boolean> getDisableFragmentGetContextFix() {
        // An empty set supplies no value for the fragment context flag.
        return Collections.<Boolean>emptySet();
    }

    @Override
    public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // Each call returns a new builder bound to this component.
        return new ActivityRetainedComponentBuilderImpl(self);
    }

    @Override
    public final ServiceComponentBuilder serviceComponentBuilder() {
        // Unlike the retained builder, this builder is not handed the application component.
        return new ServiceComponentBuilderImpl(29, false);
    }
}
