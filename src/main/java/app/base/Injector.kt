/*
 * Fills @Inject fields by reflection. It walks the target's class and each superclass up to
 * Object, and sets every annotated field to the value provide picks for the field's declared type.
 * Only the four listed types are supported; a field of any other type makes injection throw.
 * Fields declared in superclasses are covered too.
 */
package app.base

import app.data.dao.MissionDao
import app.delegate.ApplicationComponentImpl
import com.sytavia.rwanda.data.local.AppDatabase
import javax.inject.Inject
import preferences.PreferencesManager
import repository.ProfileRepository

/**
 * What Hilt's generated injectors do for the app's entry points: fills every @Inject field of
 * [target] (and of its superclasses) from the application component's providers, by field type.
 */
object Injector {
    fun inject(target: Any, component: ApplicationComponentImpl) {
        var type: Class<*>? = target.javaClass
        while (type != null && type != Any::class.java) {
            for (field in type.declaredFields) {
                if (!field.isAnnotationPresent(Inject::class.java)) continue
                // Making the field accessible lets private @Inject fields be set.
                field.isAccessible = true
                field.set(target, provide(field.type, component))
            }
            type = type.superclass
        }
    }

    /**
     * The match is on the exact declared class, so a field typed as a supertype or interface of
     * these finds no case.
     */
    private fun provide(type: Class<*>, component: ApplicationComponentImpl): Any = when (type) {
        AppDatabase::class.java -> component.appDatabaseProvider.get()
        PreferencesManager::class.java -> component.preferencesManagerProvider.get()
        ProfileRepository::class.java -> component.profileRepositoryProvider.get()
        // MissionDao has no provider of its own, so it is taken from the database.
        MissionDao::class.java -> (component.appDatabaseProvider.get() as AppDatabase).missionDao()
        else -> throw IllegalStateException("No binding for " + type.name)
    }
}
