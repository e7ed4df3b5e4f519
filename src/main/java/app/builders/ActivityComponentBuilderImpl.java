/*
 * Builds an activity's component as a child of the application and retained components, driven by
 * calling activity(...) and then build().
 */
package app.builders;

import android.app.Activity;
import app.delegate.ActivityComponentImpl;
import app.delegate.ActivityRetainedComponentImpl;
import app.delegate.ApplicationComponentImpl;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;

/** Builds an activity's component under its retained component. */
public final class ActivityComponentBuilderImpl implements ActivityComponentBuilder {
    public final ApplicationComponentImpl appComponent;
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    public Activity activity;

    public ActivityComponentBuilderImpl(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedImpl) {
        this.appComponent = appComponent;
        this.activityRetainedImpl = activityRetainedImpl;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity) {
        this.activity = activity;
        // Returning the builder lets activity(...) and build() chain.
        return this;
    }

    @Override
    public ActivityComponent build() {
        // Each call creates a new component, and every component it creates shares the same two
        // parent components.
        return new ActivityComponentImpl(appComponent, activityRetainedImpl);
    }
}
