/*
 * Implements the activity component, holding the application and retained components it was built
 * from and handing them down. Fragment and view-model builders receive both parents so their
 * components can reach application-wide providers, while getViewModelKeys names the view models
 * Hilt may create for this activity.
 */
package app.delegate;

import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;


import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public final class ActivityComponentImpl extends AbstractActivityComponent {
    
    /**
     * Alias of this, passed to fragment builders as their parent activity component.
     */
    public final ActivityComponentImpl self = this;
    
    public final ApplicationComponentImpl appComponent;
    
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    
    public ActivityComponentImpl(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedImpl) {
        
        this.appComponent = appComponent;
        this.activityRetainedImpl = activityRetainedImpl;
    }
    
    @Override
    public final FragmentComponentBuilder fragmentComponentBuilder() {
        // The builder's fields are filled one by one, so all three parents must be set before it
        // is returned.
        FragmentComponentBuilderImpl fragmentBuilder = new FragmentComponentBuilderImpl();
        fragmentBuilder.appComponent = appComponent;
        fragmentBuilder.activityRetainedImpl = activityRetainedImpl;
        fragmentBuilder.activityImpl = self;
        return fragmentBuilder;
    }
    
    @Override
    public final DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // Each call pairs a fresh key set with a fresh view-model builder; the builder gets no
        // activity component, so view models reach only the application and retained scopes.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory
        .newInstance(getViewModelKeys(), new ViewModelComponentBuilderImpl(appComponent, activityRetainedImpl));
    }
    
    @Override
    public final ViewModelComponentBuilder getViewModelComponentBuilder() {
        return new ViewModelComponentBuilderImpl(appComponent, activityRetainedImpl);
    }
    
    @Override
    public final Set<String> getViewModelKeys() {
        // Capacity 13 matches the number of names added; they are the same names, in the same
        // order, that ViewModelComponentImpl.getHiltViewModelMap uses as keys.
        ArrayList<String> list = new ArrayList<>(13);
        list.add("com.sytavia.rwanda.viewmodel.AccessCodeViewModel");
        list.add("com.sytavia.rwanda.presentation.reader.BookReaderViewModel");
        list.add("com.sytavia.rwanda.presentation.discover.DiscoverViewModel");
        list.add("com.sytavia.rwanda.presentation.home.HomeViewModel");
        list.add("com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel");
        list.add("com.sytavia.rwanda.presentation.library.LibraryViewModel");
        list.add("com.sytavia.rwanda.viewmodel.LibraryViewModel");
        list.add("com.sytavia.rwanda.presentation.main.MainViewModel");
        list.add("com.sytavia.rwanda.presentation.manager.ManagerViewModel");
        list.add("com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel");
        list.add("com.sytavia.rwanda.presentation.profile.ProfileViewModel");
        list.add("com.sytavia.rwanda.viewmodel.ProfileViewModel");
        list.add("com.sytavia.rwanda.presentation.timetable.TimetableViewModel");
        // Picks the smallest set form: zero names give the empty set, one gives a singleton, more
        // give an unmodifiable HashSet in which duplicates collapse; here 13 distinct names yield
        // a 13-element set.
        return list.isEmpty() ? Collections.emptySet()
                : list.size() == 1 ? Collections.singleton(list.get(0))
                : Collections.unmodifiableSet(new HashSet<>(list));
    }
    
    @Override
    public final ViewComponentBuilder viewComponentBuilder() {
        return new ViewComponentBuilderImpl();
    }
}
