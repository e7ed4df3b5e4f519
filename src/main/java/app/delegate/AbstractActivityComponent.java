/*
 * Gathers the activity-scoped entry points into one abstract component type for Hilt. The app's
 * own entry points sit beside Hilt's internal ones for view-model factories and for fragment and
 * view builders. ActivityComponentImpl extends this class to implement their methods.
 */
package app.delegate;

import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.ui.support.MainActivityEntryPoint;
import app.manager.ui.ManagerUiEntryPoint;
import app.profile.ui.ProfileUiEntryPoint;
import app.flow.ui.FlowUiEntryPoint;
import app.flow.ui.FlowStatusEntryPoint;
import app.profile2.ProfileSelectEntryPoint;
import app.reader.BookReaderEntryPoint;
import app.reader.QuizEntryPoint;
import app.search.SearchEntryPoint;
import app.settings.SettingsEntryPoint;
import manager.ManagerAccessEntryPoint;
import manager.ManagerBooksEntryPoint;

/**
 * An entry point reached from an activity must be listed here, because Hilt obtains it by casting
 * the activity's component to that interface.
 */
public abstract class AbstractActivityComponent implements MainActivityEntryPoint, 
ManagerAccessEntryPoint, 
ManagerBooksEntryPoint, 
ManagerUiEntryPoint, 
ProfileUiEntryPoint, 
FlowUiEntryPoint, 
FlowStatusEntryPoint, 
ProfileSelectEntryPoint, 
BookReaderEntryPoint, 
QuizEntryPoint, 
SearchEntryPoint, 
SettingsEntryPoint, 
ActivityComponent, 
DefaultViewModelFactories.ActivityEntryPoint, 
HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, 
FragmentComponentManager.FragmentComponentBuilderEntryPoint, 
ViewComponentManager.ViewComponentBuilderEntryPoint, 
GeneratedComponent {
}
