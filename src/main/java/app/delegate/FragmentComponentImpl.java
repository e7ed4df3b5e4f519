/*
 * Implements the fragment component by deferring view-model factory lookups to its parent activity
 * component.
 */
package app.delegate;

import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public final class FragmentComponentImpl extends AbstractFragmentComponent {
    
    public final ApplicationComponentImpl appComponent;
    
    public final ActivityComponentImpl activityImpl;
    
    public FragmentComponentImpl(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedImpl, ActivityComponentImpl activityImpl) {
        
        this.appComponent = appComponent;
        this.activityImpl = activityImpl;
    }
    
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Delegating here means fragments get the same view-model keys and builder as their
        // activity, built fresh on each call.
        return activityImpl.getHiltInternalFactoryFactory();
    }
    
    @Override
    public final ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Reuses the view builder type, which also implements the view-with-fragment builder.
        return new ViewComponentBuilderImpl();
    }
}
