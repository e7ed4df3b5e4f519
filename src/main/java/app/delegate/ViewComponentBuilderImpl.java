/*
 * Builder that requires a non-null view before build and then returns a new
 * ViewWithFragmentComponentImpl.
 */
package app.delegate;

import android.view.View;

import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;

import dagger.internal.Preconditions;

import java.util.Objects;

// Serves both as view builder and as view-with-fragment builder.
public final class ViewComponentBuilderImpl implements ViewComponentBuilder, ViewWithFragmentComponentBuilder {
    
    public View view;
    
    @Override
    public ViewComponentBuilderImpl view(View view) {
        // Null is rejected at once with NullPointerException.
        Objects.requireNonNull(view);
        this.view = view;
        return this;
    }
    
    @Override
    public ViewWithFragmentComponentImpl build() {
        // Throws if view was never set, so build must follow a call to view.
        Preconditions.checkBuilderRequirement(view, View.class);
        return new ViewWithFragmentComponentImpl();
    }
    
}
