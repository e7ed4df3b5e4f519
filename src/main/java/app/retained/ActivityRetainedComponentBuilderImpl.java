/*
 * Follows Hilt's builder contract. The parent application component is fixed at construction, the
 * setter stores its argument and returns the builder, and build produces the activity-retained
 * component.
 */
package app.retained;

import app.delegate.ActivityRetainedComponentImpl;
import app.delegate.ApplicationComponentImpl;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

/** Builds the activity-retained component under the application component. */
public final class ActivityRetainedComponentBuilderImpl implements ActivityRetainedComponentBuilder {
    public final ApplicationComponentImpl appComponent;
    public SavedStateHandleHolder savedStateHandleHolder;

    public ActivityRetainedComponentBuilderImpl(ApplicationComponentImpl appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Returns this, so the holder can be set in the same chained expression that ends in build.
     */
    @Override
    public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        this.savedStateHandleHolder = holder;
        return this;
    }

    @Override
    public ActivityRetainedComponent build() {
        // Each call constructs a new component from appComponent; the builder keeps no reference
        // to it.
        return new ActivityRetainedComponentImpl(appComponent);
    }
}
