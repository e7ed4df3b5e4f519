/*
 * Collects the parent components in public fields and the fragment through fragment(). build()
 * then creates a FragmentComponentImpl from the three parents, so those fields must be set before
 * build is called.
 */
package app.delegate;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;

/** Builds a fragment's component; ActivityComponentImpl sets the three parents. */
public final class FragmentComponentBuilderImpl implements FragmentComponentBuilder {
    public ApplicationComponentImpl appComponent;
    public ActivityRetainedComponentImpl activityRetainedImpl;
    public ActivityComponentImpl activityImpl;
    public Fragment fragment;

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment) {
        this.fragment = fragment;
        return this;
    }

    @Override
    public FragmentComponent build() {
        return new FragmentComponentImpl(appComponent, activityRetainedImpl, activityImpl);
    }
}
