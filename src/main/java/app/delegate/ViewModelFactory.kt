/*
 * Builds one of thirteen view models, chosen by the fixed providerId, each time get() is called.
 * Every dependency is fetched from a provider on component or on retainedComponent.appComponent
 * and cast with as, so a provider that returns some other type fails with ClassCastException at
 * construction time. Use cases are created inline on every call rather than fetched from a
 * provider. Four branches also pass in a factory obtained from
 * ViewModelComponentImpl.provideViewModelFactory(retainedComponent).
 */
package app.delegate

import accesscode.GenerateAccessCodeUseCase
import accesscode.ValidateAccessCodeUseCase
import com.sytavia.rwanda.data.local.AppDatabase
import com.sytavia.rwanda.presentation.discover.DiscoverViewModel
import com.sytavia.rwanda.presentation.home.HomeViewModel
import com.sytavia.rwanda.presentation.library.LibraryViewModel
import com.sytavia.rwanda.presentation.main.MainViewModel
import com.sytavia.rwanda.presentation.manager.ManagerViewModel
import com.sytavia.rwanda.presentation.profile.ProfileViewModel
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel
import com.sytavia.rwanda.presentation.reader.BookReaderViewModel
import com.sytavia.rwanda.presentation.tasks.KidsTaskViewModel
import com.sytavia.rwanda.presentation.timetable.TimetableViewModel
import com.sytavia.rwanda.viewmodel.AccessCodeViewModel
import preferences.PreferencesManager
import app.domain.progress.BookDetailUseCase
import app.domain.progress.ReadingProgressUseCase
import repository.AccessCodeRepository
import repository.BookRepository
import repository.CategoryRepository
import repository.PaymentRepository
import repository.ProfileRepository
import repository.ProgressRepository
import repository.ScheduleRepository
import repository.TaskRepository
import app.domain.usecase.CategoryUseCase
import app.domain.usecase.FeaturedBooksUseCase
import app.domain.usecase.TopBooksUseCase

/** Builds the view model selected by [providerId] from the application and view model components. */
class ViewModelFactory(
    val component: ApplicationComponentImpl,
    val retainedComponent: ViewModelComponentImpl,
    val providerId: Int
) : dagger.internal.Provider<Any> {

    /**
     * Nothing is cached here, so two calls with the same providerId yield two separate instances.
     * For example, providerId 12 builds a TimetableViewModel over the schedule repository, while
     * 13 or -1 reaches the else branch and throws AssertionError(13) or AssertionError(-1).
     */
    override fun get(): Any {
        return when (providerId) {
            // The view model's own repositories come from component, but both use cases draw
            // theirs from retainedComponent.appComponent. The access code repository is therefore
            // requested three separate times in this branch.
            0 -> AccessCodeViewModel(
                component.accessCodeRepositoryProvider.get() as AccessCodeRepository,
                component.paymentRepositoryProvider.get() as PaymentRepository,
                component.profileRepositoryProvider.get() as ProfileRepository,
                ValidateAccessCodeUseCase(
                    retainedComponent.appComponent.accessCodeRepositoryProvider.get() as AccessCodeRepository,
                    retainedComponent.appComponent.profileRepositoryProvider.get() as ProfileRepository
                ),
                GenerateAccessCodeUseCase(retainedComponent.appComponent.accessCodeRepositoryProvider.get() as AccessCodeRepository)
            )
            // appDatabaseProvider.get() is called once per DAO, and each DAO is taken from the
            // AppDatabase that call returns.
            1 -> BookReaderViewModel(
                component.bookRepositoryProvider.get() as BookRepository,
                component.profileRepositoryProvider.get() as ProfileRepository,
                (component.appDatabaseProvider.get() as AppDatabase).readingProgressDao(),
                (component.appDatabaseProvider.get() as AppDatabase).bookmarkDao(),
                (component.appDatabaseProvider.get() as AppDatabase).missionDao()
            )
            // Only this branch and the ManagerViewModel, HomeViewModel, ProfileSelectViewModel and
            // ProfileViewModel branches receive PreferencesManager.
            2 -> DiscoverViewModel(
                component.bookRepositoryProvider.get() as BookRepository,
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.progressRepositoryProvider.get() as ProgressRepository,
                component.preferencesManagerProvider.get() as PreferencesManager
            )
            // Ids 3, 5, 7 and 8 each receive a fresh result of
            // provideViewModelFactory(retainedComponent) as their first argument.
            3 -> HomeViewModel(
                ViewModelComponentImpl.provideViewModelFactory(retainedComponent),
                component.categoryRepositoryProvider.get() as CategoryRepository,
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.preferencesManagerProvider.get() as PreferencesManager
            )
            // Only this branch uses the task repository.
            4 -> KidsTaskViewModel(
                component.taskRepositoryProvider.get() as TaskRepository,
                component.profileRepositoryProvider.get() as ProfileRepository
            )
            // The LibraryViewModel here and the fully qualified one at id 6 are different classes
            // that share a simple name.
            5 -> LibraryViewModel(
                ViewModelComponentImpl.provideViewModelFactory(retainedComponent),
                component.categoryRepositoryProvider.get() as CategoryRepository,
                component.profileRepositoryProvider.get() as ProfileRepository
            )
            // Fully qualified to tell it apart from the presentation LibraryViewModel imported for
            // id 5. It takes only the book repository.
            6 -> com.sytavia.rwanda.viewmodel.LibraryViewModel(
                component.bookRepositoryProvider.get() as BookRepository
            )
            // Takes just the injected factory and the profile repository.
            7 -> MainViewModel(
                ViewModelComponentImpl.provideViewModelFactory(retainedComponent),
                component.profileRepositoryProvider.get() as ProfileRepository
            )
            // FeaturedBooksUseCase, CategoryUseCase and TopBooksUseCase each wrap their own
            // separately requested book repository. The remaining five arguments come from
            // component.
            8 -> ManagerViewModel(
                ViewModelComponentImpl.provideViewModelFactory(retainedComponent),
                FeaturedBooksUseCase(retainedComponent.appComponent.bookRepositoryProvider.get() as BookRepository),
                CategoryUseCase(retainedComponent.appComponent.bookRepositoryProvider.get() as BookRepository),
                TopBooksUseCase(retainedComponent.appComponent.bookRepositoryProvider.get() as BookRepository),
                component.categoryRepositoryProvider.get() as CategoryRepository,
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.accessCodeRepositoryProvider.get() as AccessCodeRepository,
                component.preferencesManagerProvider.get() as PreferencesManager
            )
            // Both use cases are built over the profile repository from
            // retainedComponent.appComponent, not over the progress repository.
            9 -> ProfileSelectViewModel(
                ReadingProgressUseCase(retainedComponent.appComponent.profileRepositoryProvider.get() as ProfileRepository),
                BookDetailUseCase(retainedComponent.appComponent.profileRepositoryProvider.get() as ProfileRepository),
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.preferencesManagerProvider.get() as PreferencesManager
            )
            // Presentation ProfileViewModel, distinct from the com.sytavia.rwanda.viewmodel one at
            // id 11.
            10 -> ProfileViewModel(
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.categoryRepositoryProvider.get() as CategoryRepository,
                component.preferencesManagerProvider.get() as PreferencesManager
            )
            // Fully qualified to avoid clashing with the imported ProfileViewModel used for id 10.
            11 -> com.sytavia.rwanda.viewmodel.ProfileViewModel(
                component.profileRepositoryProvider.get() as ProfileRepository,
                component.preferencesManagerProvider.get() as PreferencesManager
            )
            // Last valid id; the only branch that uses the schedule repository.
            12 -> TimetableViewModel(
                component.scheduleRepositoryProvider.get() as ScheduleRepository
            )
            else -> throw AssertionError(providerId)
        }
    }
}
