/*
 * Stateless component class that implements the service, view and view-with-fragment component
 * interfaces, so view builders can return it.
 */
package app.delegate;

import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.internal.GeneratedComponent;

public final class ViewWithFragmentComponentImpl implements 
ServiceComponent, 
GeneratedComponent, 
ViewComponent, 
ViewWithFragmentComponent {

}
