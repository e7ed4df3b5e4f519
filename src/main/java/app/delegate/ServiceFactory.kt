package app.delegate

import android.app.ActivityManager
import android.content.Context
import androidx.recyclerview.widget.b_2
import arch.ExecutorHolder
import checks.FieldHelper
import com.sytavia.rwanda.data.local.AppDatabase
import common.MessageHelper
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory
import executor.ThreadFactoryProvider
import preferences.PreferencesManager
import repository.AccessCodeRepository
import app.catalog.data.BookRepositoryImpl
import app.catalog.data.CategoryRepositoryImpl
import app.catalog.data.PaymentRequestRepository
import app.catalog.data.ReaderProfileRepository
import app.catalog.data.ReadingSessionRepository
import app.catalog.data.SyncStatusRepository
import app.catalog.data.WeeklyProgressRepository
import sqlite.AutoClosingRoomOpenHelperFactory
import sqlite.AutoCloser
import sqlite.TransactionQueue
import strings.StringConcat
import text.StringUtils
import util.MapBuilder
import util.Provider

/**
 * id selects what get() builds. Ids outside 0..9 throw AssertionError.
 */
class ServiceFactory(provider: ApplicationComponentImpl, i: Int) : Provider {
	private val id: Int
	private val module: ApplicationComponentImpl

	init {
		this.module = provider
		this.id = i
	}

	override fun get(): Any? {
		when (id) {
			0 -> {
				var context: Context =
					ApplicationContextModule_ProvideContextFactory.provideContext(
						(module.applicationContextModule)
					)
				var databaseName = "sytavia_rwanda.db"
				if (StringUtils.isNullOrEmpty(databaseName)) {
					throw IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder")
				}
				var converters = ArrayList<Any?>()
				var autoMigrationSpecs = ArrayList<Any?>()
				var callbacks = ArrayList<Any?>()
				var migrationContainer = MapBuilder(1)
				// This set stays empty, so the inconsistency check below never throws.
				var destructiveMigrationStartVersionSet: MutableSet<Int> =
					LinkedHashSet<Int>()
				var migrations =
					arrayOf(
						AppDatabase.migration1,
						AppDatabase.migration2,
						AppDatabase.migration3
					)
				// Collects every start and end version of the three migrations, with duplicates
				// dropped.
				var distinctVersions: MutableSet<Int> = HashSet<Int>()
				var index = 0
				var count = migrations.size
				while (index < count) {
					var migration = migrations[index]
					distinctVersions.add(migration.startVersion)
					distinctVersions.add(migration.endVersion)
					index++
				}
				migrationContainer.addMigrations(*migrations)
				for (first in distinctVersions) {
					var startVersion = first
					if (destructiveMigrationStartVersionSet.contains(startVersion)) {
						throw IllegalArgumentException(
							StringConcat.concatStringWithInt(
								startVersion,
								"Inconsistency detected. A Migration was supplied to addMigration(Migration... migrations) that has a start or end version equal to a start version supplied to fallbackToDestructiveMigrationFrom(int... startVersions). Start version: "
							).toString()
						)
					}
				}

				// The config gets this executor, but impl.queryExecutor is replaced with
				// ExecutorHolder.defaultExecutor further below.
				val queryExecutor =
					ThreadFactoryProvider(10)

				var am =
					context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
				// 3 turns on write-ahead logging further below
				var journalMode =
					if (am != null && !am!!.isLowRamDevice) 3 else 2

				val configuration = b_2(context,
					queryExecutor, migrationContainer, converters, journalMode, destructiveMigrationStartVersionSet, autoMigrationSpecs, callbacks)

				// Worked example: canonical name com.sytavia.rwanda.data.local.AppDatabase minus
				// the package and dot gives AppDatabase. With the suffix this becomes
				// com.sytavia.rwanda.data.local.AppDatabase_Impl. A nested Outer.Inner would
				// become Outer_Inner_Impl.
				var pkg = AppDatabase::class.java.`package`
				var fullPkg = pkg!!.name
				var fullName = AppDatabase::class.java.canonicalName
				// canonicalName is always non-null for a named class
				var implName = fullName!!
				if (fullPkg.isNotEmpty()) {
					implName = implName.substring(fullPkg.length + 1)
				}
				var suffixed = implName.replace('.', '_') + "_Impl"
				var fullImplName = if (fullPkg.isEmpty()) suffixed else "$fullPkg.$suffixed"

				var impl: AppDatabase
				try {
					var container =
						Class.forName(
							fullImplName, true,
							AppDatabase::class.java.classLoader
						)
					// The generated class needs a no-argument constructor.
					impl = container.getDeclaredConstructor().newInstance() as AppDatabase
				} catch (e: ClassNotFoundException) {
					throw RuntimeException(
						"Cannot find implementation for " + AppDatabase::class.java.canonicalName+
								". " + suffixed + " does not exist")
				} catch (e2: IllegalAccessException) {
					throw RuntimeException(
						(MessageHelper.appendClassName(
							AppDatabase::class.java,
							StringBuilder("Cannot access the constructor ")
						)))
				} catch (e3: InstantiationException) {
					throw RuntimeException(
						(MessageHelper.appendClassName(
							AppDatabase::class.java,
							StringBuilder().append("Failed to create an instance of ")
						)))
				}

				// The open helper must exist before getOpenHelper() is called below.
				impl.internalOpenHelper = impl.createOpenHelper(configuration)

				var requiredAutoMigrationSpecs =
					impl.getRequiredAutoMigrationSpecs()
				var usedSpecs = java.util.BitSet()
				var allSpecs =
					impl.autoMigrationSpecs
				var providedSpecs = configuration.f as ArrayList<*>
				var specIterator =
					requiredAutoMigrationSpecs.iterator()
				while (true) {
					var specIndex: Int
					var found: Boolean
					if (!(specIterator.hasNext())) {
						break
					}
					var spec =
						specIterator.next() as Class<*>
					// Supplied specs are searched from last to first, so the last assignable one
					// wins. Its index is marked as used.
					var candidate = providedSpecs.size - 1
					while (true) {
						if (candidate < 0) {
							specIndex = candidate
							found = false
							break
						} else if (spec.isAssignableFrom(providedSpecs.get(candidate)!!
								.javaClass)
						) {
							usedSpecs.set(candidate)
							specIndex = candidate
							found = true
							break
						} else {
							candidate--
						}
					}
					if (found) {
						allSpecs.put(spec, providedSpecs.get(specIndex))
					} else {
						throw IllegalArgumentException(
							"A required auto migration spec (${spec.canonicalName}) is" +
									" missing in the database configuration.")
					}
				}
				// Every supplied spec must have matched some required spec, or the build fails. An
				// empty list passes.
				var unusedCheck = providedSpecs.size - 1
				while (unusedCheck >= 0) {
					if (!usedSpecs.get(unusedCheck)) {
						throw IllegalArgumentException("Unexpected auto migration specs found. Annotate AutoMigrationSpec implementation with @ProvidedAutoMigrationSpec annotation or remove this spec from the builder.")
					}
					unusedCheck -= 1
				}
				// An auto migration is added only if no migration with the same start and end
				// version is registered, so the manual migrations take precedence.
				for (migration in impl.getAutoMigrations(allSpecs)) {
					var migrationStart: Int = migration.startVersion
					var registered = configuration.e as MapBuilder
					// the container maps start version to end version to migration
					var alreadyPresent: Boolean
					if (registered.map.containsKey(migrationStart)) {
						var byEndVersion = registered.map.get(migrationStart) as Map<*, *>?
						if (byEndVersion == null) {
							byEndVersion = emptyMap<Any?, Any?>()
						}
						alreadyPresent = byEndVersion.containsKey(migration.endVersion)
					} else {
						alreadyPresent = false
					}
					if (!alreadyPresent) {
						registered.addMigrations(migration)
					}
				}

				var lifecycleInvalidationTracker: AutoClosingRoomOpenHelperFactory? =
					AppDatabase.unwrapOpenHelper(AutoClosingRoomOpenHelperFactory::class.java, impl.getOpenHelper())
				var autoCloser: AutoCloser? =
					AppDatabase.unwrapOpenHelper(AutoCloser::class.java, impl.getOpenHelper())

				// Write-ahead logging is on only when journalMode was 3.
				var writeAheadLoggingEnabled =
					configuration.a_3 == 3
				impl.getOpenHelper().setWriteAheadLoggingEnabled(writeAheadLoggingEnabled)
				impl.callbacks = configuration.c as ArrayList<*>
				impl.queryExecutor = ExecutorHolder.defaultExecutor
				impl.transactionExecutor = TransactionQueue()

				var requiredTypeConverters =
					impl.getRequiredTypeConverters()
				var usedIndices = java.util.BitSet()
				val suppliedTypeConverters =
					configuration.d as ArrayList<*>

				// Converters follow the same rule as specs. For each required class, the last
				// assignable supplied converter is used, and if none matches the build fails.
				for (entry in requiredTypeConverters.entries) {
					var daoClass = entry.key as Class<*>
					var requiredConverters = entry.value as List<Class<*>>
					for (converter in requiredConverters) {
						var i = suppliedTypeConverters.size - 1
						while (i >= 0) {
							if (converter.isAssignableFrom(suppliedTypeConverters.get(i)!!
									.javaClass)
							) {
								usedIndices.set(i)
								break
							} else {
								i -= 1
							}
						}
						// i reaches -1 only when no supplied converter matched.
						if (i >= 0) {
							impl.typeConverters.put(converter, suppliedTypeConverters.get(i))
						} else {
							throw IllegalArgumentException(
								"A required type converter ($converter) for " +
										"${daoClass.canonicalName} is missing in the database configuration.")
						}
					}
				}

				// A supplied converter that no DAO required is rejected.
				var i4 = suppliedTypeConverters.size - 1
				while (i4 >= 0) {
					if (!usedIndices.get(i4)) {
						throw IllegalArgumentException(
							"Unexpected type converter ${suppliedTypeConverters.get(i4)}. " +
									"Annotate TypeConverter class with @ProvidedTypeConverter " +
									"annotation or remove this converter from the builder.")
					}
					i4 -= 1
				}

				return impl
			}
			1 -> {
				val context = ApplicationContextModule_ProvideContextFactory.provideContext(
					(module.applicationContextModule))

				return PreferencesManager(context)
			}
			2 -> {
				// Each repository gets its DAO from the database provider. The DAO is checked
				// non-null before use.
				val database = module.appDatabaseProvider.get() as AppDatabase
				var profileDao = database.profileDao()
				FieldHelper.checkNotNull(profileDao)
				return ReaderProfileRepository(profileDao)
			}
			3 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var accessCodeDao = database.accessCodeDao()
				FieldHelper.checkNotNull(accessCodeDao)
				return AccessCodeRepository(accessCodeDao)
			}
			4 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var paymentRequestDao = database.paymentRequestDao()
				FieldHelper.checkNotNull(paymentRequestDao)
				return PaymentRequestRepository(paymentRequestDao)
			}
			5 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var bookDao = database.bookDao()
				FieldHelper.checkNotNull(bookDao)
				return BookRepositoryImpl(bookDao)
			}

			6 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var weeklyProgressDao = database.weeklyProgressDao()
				FieldHelper.checkNotNull(weeklyProgressDao)
				// Only this repository also needs PreferencesManager.
				val preferencesManager = module.preferencesManagerProvider.get() as PreferencesManager
				return WeeklyProgressRepository(
					weeklyProgressDao, preferencesManager
				)
			}

			7 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var categoryDao = database.categoryDao()
				FieldHelper.checkNotNull(categoryDao)
				return CategoryRepositoryImpl(categoryDao)
			}

			8 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var readingSessionDao = database.readingSessionDao()
				FieldHelper.checkNotNull(readingSessionDao)
				return ReadingSessionRepository(readingSessionDao)
			}

			9 -> {
				val database = module.appDatabaseProvider.get() as AppDatabase
				var syncStatusDao = database.syncStatusDao()

				FieldHelper.checkNotNull(syncStatusDao)

				return SyncStatusRepository(syncStatusDao)
			}

			else -> {
				throw AssertionError(this.id)
			}
		}
	}

}
