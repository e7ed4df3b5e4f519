/*
 * Implements Hilt's ServiceComponentBuilder: the service setter keeps its argument in a public
 * field and returns the builder, and build creates the component.
 */
package app.service;

import android.app.Service;
import app.delegate.ViewWithFragmentComponentImpl;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;

/** Builds the (stateless) service component; the app has no Hilt services. */
public final class ServiceComponentBuilderImpl implements ServiceComponentBuilder {
    public Service service;

    @Override
    public ServiceComponentBuilder service(Service service) {
        this.service = service;
        return this;
    }

    @Override
    public ServiceComponent build() {
        // A new instance is created on every call; nothing is cached.
        return new ViewWithFragmentComponentImpl();
    }
}
