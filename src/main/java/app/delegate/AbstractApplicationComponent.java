/*
 * Abstract application-wide component type that combines the app's singleton entry point with
 * Hilt's entry points for retained-activity builders, service builders and the fragment context
 * flag; ApplicationComponentImpl supplies their methods.
 */
package app.delegate;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractApplicationComponent implements 
SytaViaHiltEntryPoint, 
FragmentGetContextFix.FragmentGetContextFixEntryPoint, 
HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, 
ServiceComponentManager.ServiceComponentBuilderEntryPoint, 
SingletonComponent, 
GeneratedComponent {
}
