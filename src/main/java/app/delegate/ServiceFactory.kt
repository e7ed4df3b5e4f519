/*
 * Supplies application objects on demand: each factory is fixed to one id when it is built, and
 * get() branches on that id to build the Room database, the preferences manager or one of eight
 * repositories. Branches 2 to 9 never build the database themselves. Each pulls it from the
 * component's appDatabaseProvider, takes one DAO from it, checks the DAO for null and wraps it in
 * a repository. Branch 6 also pulls the preferences manager from the component, so both providers
 * must be ready before that branch is reached.
 */
package app.delegate

import android.content.Context
import androidx.room.Room
import dagger.internal.Preconditions
import com.sytavia.rwanda.data.local.AppDatabase
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import preferences.PreferencesManager
import repository.AccessCodeRepository
import app.catalog.data.BookRepositoryImpl
import app.catalog.data.CategoryRepositoryImpl
import app.catalog.data.PaymentRequestRepository
import app.catalog.data.ReaderProfileRepository
import app.catalog.data.ReadingSessionRepository
import app.catalog.data.SyncStatusRepository
import app.catalog.data.WeeklyProgressRepository
import dagger.internal.Provider

class ServiceFactory(provider: ApplicationComponentImpl, i: Int) : Provider<Any?> {
	/**
	 * Selects which branch of get() runs; it never changes, so one instance always yields the same
	 * kind of object.
	 */
	private val id: Int
	private val module: ApplicationComponentImpl

	init {
		this.module = provider
		this.id = i
	}

	/**
	 * Returns Any?, so callers must cast the result, as branches 2 to 9 do with AppDatabase; a
	 * wrong cast fails at run time with ClassCastException.
	 */
	override fun get(): Any? {
		when (id) {
			0 -> {
				var context: Context =
					ApplicationContextModule_ProvideContextFactory.provideContext(
						(module.applicationContextModule)
					)
				var databaseName = "sytavia_rwanda.db"
				// The three migrations give Room an upgrade path from older schema versions of an
				// existing file; Room cannot open a file whose version has no path to the current
				// schema.
				return Room.databaseBuilder(context, AppDatabase::class.java, databaseName)
					.addMigrations(
						AppDatabase.migration1,
						AppDatabase.migration2,
						AppDatabase.migration3
					)
					.build()
			}
			1 -> {
				val context = ApplicationContextModule_ProvideContextFactory.provideContext(
					(module.applicationContextModule))

				return PreferencesManager(context)
			}
			2 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var profileDao = database.profileDao()
				// Throws NullPointerException if the DAO accessor returns null, so a repository is
				// never built around a null DAO; branches 3 to 9 repeat this check.
				Preconditions.checkNotNullFromProvides(profileDao)
				return ReaderProfileRepository(profileDao)
			}
			3 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var accessCodeDao = database.accessCodeDao()
				Preconditions.checkNotNullFromProvides(accessCodeDao)
				return AccessCodeRepository(accessCodeDao)
			}
			4 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var paymentRequestDao = database.paymentRequestDao()
				Preconditions.checkNotNullFromProvides(paymentRequestDao)
				return PaymentRequestRepository(paymentRequestDao)
			}
			5 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var bookDao = database.bookDao()
				Preconditions.checkNotNullFromProvides(bookDao)
				return BookRepositoryImpl(bookDao)
			}

			6 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var weeklyProgressDao = database.weeklyProgressDao()
				Preconditions.checkNotNullFromProvides(weeklyProgressDao)
				// Resolved after the DAO check, so a null weekly-progress DAO fails before the
				// preferences provider is touched.
				val preferencesManager = module.preferencesManagerProvider.get() as PreferencesManager
				return WeeklyProgressRepository(
					weeklyProgressDao, preferencesManager
				)
			}

			7 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var categoryDao = database.categoryDao()
				Preconditions.checkNotNullFromProvides(categoryDao)
				return CategoryRepositoryImpl(categoryDao)
			}

			8 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var readingSessionDao = database.readingSessionDao()
				Preconditions.checkNotNullFromProvides(readingSessionDao)
				return ReadingSessionRepository(readingSessionDao)
			}

			9 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var syncStatusDao = database.syncStatusDao()

				Preconditions.checkNotNullFromProvides(syncStatusDao)

				return SyncStatusRepository(syncStatusDao)
			}

			else -> {
				// An id outside 0 to 9 is a wiring error, and the error carries the id: for
				// example, id 10 throws AssertionError(10).
				throw AssertionError(this.id)
			}
		}
	}

}
