/*
 * Abstract fragment-scoped component type that adds each fragment's entry point to Hilt's fragment
 * component, view-model factory and view-with-fragment builder interfaces; FragmentComponentImpl
 * extends it.
 */
package app.delegate;

import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

import app.discover.DiscoverEntryPoint;
import home.HomeEntryPoint;
import app.flow.FlowEntryPoint;
import manager.analytics.AnalyticsEntryPoint;
import app.manager.ui.ManagerFragmentEntryPoint;
import app.profile.ProfileEntryPoint;
import app.profile.ProfileSettingsEntryPoint;
import app.profile.ProfileSelectionEntryPoint;
import tasks.ui.TasksEntryPoint;
import app.timetable.TimetableEntryPoint;

/**
 * A fragment entry point missing from this list cannot be fetched from the fragment's component,
 * since lookup casts the component to the entry-point interface.
 */
public abstract class AbstractFragmentComponent implements 
DiscoverEntryPoint, 
HomeEntryPoint, 
FlowEntryPoint, 
AnalyticsEntryPoint, 
ManagerFragmentEntryPoint, 
ProfileEntryPoint, 
ProfileSettingsEntryPoint, 
ProfileSelectionEntryPoint, 
TasksEntryPoint, 
TimetableEntryPoint,
FragmentComponent,
DefaultViewModelFactories.FragmentEntryPoint,
ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
GeneratedComponent {
}
