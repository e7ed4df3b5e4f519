package app.viewmodel

import androidx.lifecycle.Z_2
import androidx.lifecycle.c0_2
import app.errors.FactoryErrors

/**
 * Factory that creates view models for the classes its initializers are registered for.
 *
 * @param initializers initializers in the factory
 */
public class ViewModelFactory(vararg initializers: ViewModelInitializer<*>) : c0_2 {
    public val initializers: Array<out ViewModelInitializer<*>> = initializers

    /**
     * This overload always calls FactoryErrors.failCreate, so callers must use the overload that
     * takes CreationExtras.
     */
    override fun <T : Z_2> create(modelClass: Class<T>): T {
        FactoryErrors.failCreate(modelClass)
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : Z_2> create(modelClass: Class<T>, extras: CreationExtras): T {
        var viewModel: T? = null

        // the last matching initializer wins
        for (initializer in initializers) {
            // Matching uses exact class equality, so a subclass of a registered class finds no
            // initializer.
            if (initializer.clazz == modelClass) {
                viewModel = initializer.initializer.invoke(extras) as T?
            }
        }

        // Throws when no registered initializer matches modelClass.
        return viewModel
            ?: throw IllegalArgumentException(
                "No initializer set for given class ${modelClass.name}"
            )
    }
}
