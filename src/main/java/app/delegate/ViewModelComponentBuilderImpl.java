/*
 * Builder for view-model components: Hilt supplies the saved state handle and the lifecycle
 * through the setters, then build checks both and creates a ViewModelComponentImpl that shares the
 * application and retained components.
 */
package app.delegate;

import androidx.lifecycle.SavedStateHandle;

import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import dagger.internal.Preconditions;

import java.util.Objects;

public final class ViewModelComponentBuilderImpl implements ViewModelComponentBuilder {
    
    public final ApplicationComponentImpl appComponent;
    
    public final ActivityRetainedComponentImpl activityRetainedImpl;
    
    /**
     * Null until its setter runs; build checks it.
     */
    public SavedStateHandle savedStateHandle;
    public ViewModelLifecycle viewModelLifecycle;
    
    public ViewModelComponentBuilderImpl(ApplicationComponentImpl appComponent, ActivityRetainedComponentImpl activityRetainedImpl) {
        
        this.appComponent = appComponent;
        this.activityRetainedImpl = activityRetainedImpl;
        
    }

    @Override
    public final ViewModelComponentBuilder savedStateHandle(SavedStateHandle savedStateHandle) {
        // A null handle fails here with NullPointerException instead of later in build.
        Objects.requireNonNull(savedStateHandle);
        this.savedStateHandle = savedStateHandle;
        return this;
    }

    @Override
    public final ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) 
    {
        Objects.requireNonNull(viewModelLifecycle);
        this.viewModelLifecycle = viewModelLifecycle;
        return this;
    }
    
    @Override
    public final ViewModelComponent build() {
        // Both values must have been set; a missing one makes checkBuilderRequirement throw
        // IllegalStateException naming the absent type.
        Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
        Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
        // Only the two parent components reach the new component.
        return new ViewModelComponentImpl(appComponent, activityRetainedImpl);
    }
    
}
