/*
 * Abstract type for the component that outlives activity recreation; ActivityRetainedComponentImpl
 * extends it to build activity components and expose the retained lifecycle.
 */
package app.delegate;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractActivityRetainedComponent implements  
ActivityRetainedComponent, 
ActivityComponentManager.ActivityComponentBuilderEntryPoint, 
HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, 
GeneratedComponent {
    
}
