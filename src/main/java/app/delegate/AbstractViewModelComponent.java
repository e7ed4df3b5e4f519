/*
 * Abstract view-model component type; ViewModelComponentImpl supplies the view-model maps that
 * Hilt's view-model factory reads.
 */
package app.delegate;

import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

public abstract class AbstractViewModelComponent implements 
ViewModelComponent, 
HiltViewModelFactory.ViewModelFactoriesEntryPoint,
GeneratedComponent {
    
}
