/*
 * Implements the view-model component, which maps each view-model class name to a
 * ViewModelFactory. The 13 factories are created up front, each given the application component,
 * this component and an index that selects what it builds. Hilt's factory reads
 * getHiltViewModelMap to pick the factory for a requested class, and provideViewModelFactory
 * builds a data source from the application's book repository provider.
 */
package app.delegate;

import java.util.Collections;
import java.util.Map;

import repository.BookRepository;
import app.domain.usecase.BookListDataSource;
import java.util.HashMap;

public final class ViewModelComponentImpl extends AbstractViewModelComponent {
    
    public final ApplicationComponentImpl appComponent;
    
    /**
     * One factory per view model; the numeric suffix equals the index passed to its constructor.
     */
    public final ViewModelFactory viewModelProvider0;
    public final ViewModelFactory viewModelProvider1;
    public final ViewModelFactory viewModelProvider2;
    public final ViewModelFactory viewModelProvider3;
    public final ViewModelFactory viewModelProvider4;
    public final ViewModelFactory viewModelProvider5;
    public final ViewModelFactory viewModelProvider6;
    public final ViewModelFactory viewModelProvider7;
    public final ViewModelFactory viewModelProvider8;
    public final ViewModelFactory viewModelProvider9;
    public final ViewModelFactory viewModelProvider10;
    public final ViewModelFactory viewModelProvider11;
    public final ViewModelFactory viewModelProvider12;
    
    public ViewModelComponentImpl(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedImpl) {
        
        this.appComponent = appComponent;
        
        // Indices 0 to 12 follow the key order in getHiltViewModelMap: the factory with index i is
        // stored under the i-th key, so index 5 sits under the key ending in
        // presentation.library.LibraryViewModel.
        viewModelProvider0 = new ViewModelFactory(appComponent, this, 0);
        viewModelProvider1 = new ViewModelFactory(appComponent, this, 1);
        viewModelProvider2 = new ViewModelFactory(appComponent, this, 2);
        viewModelProvider3 = new ViewModelFactory(appComponent, this, 3);
        viewModelProvider4 = new ViewModelFactory(appComponent, this, 4);
        viewModelProvider5 = new ViewModelFactory(appComponent, this, 5);
        viewModelProvider6 = new ViewModelFactory(appComponent, this, 6);
        viewModelProvider7 = new ViewModelFactory(appComponent, this, 7);
        viewModelProvider8 = new ViewModelFactory(appComponent, this, 8);
        viewModelProvider9 = new ViewModelFactory(appComponent, this, 9);
        viewModelProvider10 = new ViewModelFactory(appComponent, this, 10);
        viewModelProvider11 = new ViewModelFactory(appComponent, this, 11);
        viewModelProvider12 = new ViewModelFactory(appComponent, this, 12);
        
    }
    
    /**
     * Builds a new BookListDataSource on every call. bookRepositoryProvider's value is cast to BookRepository,
     * so a ClassCastException follows if that provider yields another type.
     */
    public static BookListDataSource provideViewModelFactory(
        final ViewModelComponentImpl viewModelComponent) {

        // The repository comes from a memoized provider, so every data source built here shares
        // one repository instance.
        return new BookListDataSource(
            (BookRepository) viewModelComponent.appComponent.bookRepositoryProvider.get());
    }
    
    @Override
    public final Map<String, Object> getHiltViewModelAssistedMap() {
        // No assisted view models are registered, so this map is always empty.
        return Collections.<String, Object>emptyMap();
    }
    
    @Override
    public final Map getHiltViewModelMap() {
        // The factories are written into one map, keyed by view-model class name.

        ViewModelFactory viewModelProvider0 = this.viewModelProvider0;
        // HashMap rounds 13 up to a 16-slot table with a threshold of 12, so the 13th put triggers
        // one resize.
        Map map = new HashMap(13);
        // Keys are fully qualified class names, so the two LibraryViewModel and two
        // ProfileViewModel classes in different packages get separate entries.
        map.put("com.sytavia.rwanda.viewmodel.AccessCodeViewModel", viewModelProvider0);
        map.put("com.sytavia.rwanda.presentation.reader.BookReaderViewModel", viewModelProvider1);
        map.put("com.sytavia.rwanda.presentation.discover.DiscoverViewModel", viewModelProvider2);
        map.put("com.sytavia.rwanda.presentation.home.HomeViewModel", viewModelProvider3);
        map.put("com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel", viewModelProvider4);
        map.put("com.sytavia.rwanda.presentation.library.LibraryViewModel", viewModelProvider5);
        map.put("com.sytavia.rwanda.viewmodel.LibraryViewModel", viewModelProvider6);
        map.put("com.sytavia.rwanda.presentation.main.MainViewModel", viewModelProvider7);
        map.put("com.sytavia.rwanda.presentation.manager.ManagerViewModel", viewModelProvider8);
        map.put("com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel", viewModelProvider9);
        map.put("com.sytavia.rwanda.presentation.profile.ProfileViewModel", viewModelProvider10);
        map.put("com.sytavia.rwanda.viewmodel.ProfileViewModel", viewModelProvider11);
        map.put("com.sytavia.rwanda.presentation.timetable.TimetableViewModel", viewModelProvider12);

        // With 13 entries the map is never empty here. Callers receive an unmodifiable view over
        // that map.
        return map.isEmpty() ? Collections.emptyMap() : Collections.unmodifiableMap(map);
    }
    
}
