/*
 * Exercises the app's Room database under Robolectric. Each test gets a fresh in-memory
 * AppDatabase from open(), writes rows through one DAO and reads them back, usually taking the
 * first emission of a Flow, to pin down ordering, filtering and counter arithmetic. One test
 * instead builds a named file database with the three migrations and reopens it without them, to
 * check the stored version and that rows persist. The category test keeps a live collector running
 * to see Room re-emit after a write. The last test runs DatabaseSeeder twice and checks the seeded
 * categories, books, profile and bundled PDF assets.
 */
package com.sytavia.rwanda.data

import android.app.Application
import androidx.room.Room
import org.robolectric.RuntimeEnvironment
import app.seed.database.DatabaseSeeder
import com.sytavia.rwanda.data.local.AppDatabase
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity
import com.sytavia.rwanda.data.local.entity.BookEntity
import com.sytavia.rwanda.data.local.entity.BookmarkEntity
import com.sytavia.rwanda.data.local.entity.CategoryEntity
import com.sytavia.rwanda.data.local.entity.DailyMissionEntity
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity
import com.sytavia.rwanda.data.local.entity.PaymentRequestEntity
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The Room database as the app builds it: schema, each DAO's queries and writes, and first-run seeding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DatabaseTest {
    /**
     * Robolectric's application instance, used both to build the databases and to open the seeded
     * PDF assets.
     */
    private val context: Application = RuntimeEnvironment.getApplication()
    /**
     * Reassigned by open() before every test and closed by close() after it, so no rows carry over
     * from one test to the next.
     */
    private lateinit var db: AppDatabase

    /**
     * An in-memory database is created at the current schema and vanishes when closed, so every
     * test starts with empty tables and needs no migrations.
     */
    @Before fun open() {
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).build()
    }

    @After fun close() = db.close()

    /**
     * Ids and publish dates rise together (id 2 gives 2000, id 1 gives 1000), so newest-first and
     * highest-id-first orderings give the same expected lists. The file path follows the same
     * seed_book_<id>.pdf pattern the seeder's books are checked against.
     */
    private fun book(id: Long, title: String, min: Int, max: Int, published: Boolean = true, featured: Boolean = false, category: Long = 1) =
        BookEntity(id = id, title = title, author = "Keza", description = "About $title", coverImagePath = "c$id", filePath = "seed_book_$id.pdf",
            categoryId = category, ageGroupMin = min, ageGroupMax = max, language = "rw", pageCount = 4, isPublished = published,
            isFeatured = featured, publishDate = id * 1000)

    /**
     * Only the nickname varies, so tests that need two distinct profiles pass another name.
     */
    private fun profile(name: String = "Amani") = ReaderProfileEntity(nickname = name, avatarIndex = 2, ageGroupMin = 6, ageGroupMax = 8)

    @Test fun fileDatabaseCreatesValidatesAndReopens() = runBlocking {
        val name = "reopen.db"
        // Removes any file left by an earlier run, so the builder below creates the schema afresh
        // instead of opening an old one.
        context.deleteDatabase(name)
        val first = Room.databaseBuilder(context, AppDatabase::class.java, name).addMigrations(AppDatabase.migration1, AppDatabase.migration2, AppDatabase.migration3).build()
        first.profileDao().insertProfile(profile())
        // Room stores its schema version in SQLite's user_version, so reading it from the open
        // helper shows the version the file was created at.
        assertEquals(4, first.openHelper.readableDatabase.version)
        first.close()
        // No migrations are registered here. Opening works only because the file is already at the
        // current version, and the profile written by the first instance must still be readable.
        val second = Room.databaseBuilder(context, AppDatabase::class.java, name).build()
        assertEquals(listOf("Amani"), second.profileDao().observeAll().first().map { it.nickname })
        second.close()
    }

    @Test fun booksByFlagsAgeSearchAndWrites() = runBlocking {
        val dao = db.bookDao()
        // Book 1 is featured and for ages 3 to 5. Book 2 is for ages 6 to 8. Book 3 is unpublished
        // and the only book in category 2.
        dao.insertBooks(listOf(book(1, "Lion", 3, 5, featured = true), book(2, "River", 6, 8), book(3, "Hidden", 6, 8, published = false, category = 2)))
        assertEquals(listOf(2L, 1L), dao.getPublishedBooks().first().map { it.id })
        // Unlike the published list, this one includes the unpublished book 3.
        assertEquals(listOf(3L, 2L, 1L), dao.getAllBooks().first().map { it.id })
        assertEquals(listOf(1L), dao.getFeaturedBooks().first().map { it.id })
        // Only ranges overlapping 7 to 9 qualify, which rules out book 1 at 3 to 5. Book 3 has the
        // same 6 to 8 range as book 2 but is left out, so the age query also drops unpublished
        // books.
        assertEquals(listOf(2L), dao.getBooksForAgeGroup(7, 9).first().map { it.id })
        // The lowercase fragment still finds the title "Lion", so the search matches a substring
        // regardless of case.
        assertEquals(listOf(1L), dao.searchBooks("lio").first().map { it.id })
        // Category 2 holds only the unpublished book, so an empty result shows the category query
        // also skips unpublished rows.
        assertEquals(emptyList<Long>(), dao.getBooksByCategory(2).first().map { it.id })
        // Id 0 lets Room generate the key, and insertBook returns the new row id used for every
        // following lookup.
        val id = dao.insertBook(book(0, "New", 9, 12))
        assertEquals("New", dao.getBookById(id)?.title)
        // updateBook replaces the whole row with the copied entity, so title and isFree change
        // together.
        dao.updateBook(dao.getBookById(id)!!.copy(isFree = true, title = "Renamed"))
        dao.incrementReadCount(id)
        dao.addReadingMinutes(id, 7)
        val updated = dao.getBookById(id)!!
        // One increment gives 1 and adding 7 minutes gives 7, so both counters start at zero on a
        // new row.
        assertEquals(listOf("Renamed", true, 1, 7), listOf(updated.title, updated.isFree, updated.readCount, updated.totalReadingMinutes))
        dao.deleteBookById(id)
        assertNull(dao.getBookById(id))
    }

    @Test fun categoriesInDisplayOrderAndVisibility() = runBlocking {
        val dao = db.categoryDao()
        // An unlimited buffer means the collector never suspends on send, whatever the test thread
        // is doing.
        val sizes = Channel<Int>(Channel.UNLIMITED)
        val watcher = launch(Dispatchers.Default) { dao.getAllCategories().collect { sizes.send(it.size) } }
        // The first emission reflects the still-empty table.
        assertEquals(0, sizes.receive())
        dao.insertCategories(listOf(CategoryEntity(name = "B", nameKinyarwanda = "b", description = "", iconName = "i", colorHex = "#000000", displayOrder = 2),
            CategoryEntity(name = "A", nameKinyarwanda = "a", description = "", iconName = "i", colorHex = "#000000", displayOrder = 1),
            CategoryEntity(name = "Hidden", nameKinyarwanda = "h", description = "", iconName = "i", colorHex = "#000000", displayOrder = 0, isVisible = false)))
        // Room re-runs the query when the table changes, so the next emission carries all three
        // rows. The timeout fails the test rather than hanging if no emission comes.
        assertEquals(3, withTimeout(5_000) { sizes.receive() })
        // runBlocking waits for its child coroutines, so the endless collector must be cancelled
        // or the test would never return.
        watcher.cancel()
        // Ascending displayOrder puts Hidden (0) before A (1) and B (2), and this query keeps the
        // invisible category.
        assertEquals(listOf("Hidden", "A", "B"), dao.getAllCategories().first().map { it.name })
        val visible = dao.getVisibleCategories().first()
        assertEquals(listOf("A", "B"), visible.map { it.name })
        // visible[1] is B once Hidden is filtered out, so its generated id must resolve back to B.
        assertEquals("B", dao.getCategoryById(visible[1].id)?.name)
    }

    @Test fun profilesAndTheirCounters() = runBlocking {
        val dao = db.profileDao()
        val id = dao.insertProfile(profile())
        // The counters add rather than overwrite: XP ends at 30 + 5 = 35.
        dao.addXp(id, 30); dao.addXp(id, 5); dao.addCoins(id, 4); dao.addReadingMinutes(id, 3)
        dao.updateNickname(id, "Keza"); dao.updatePinHash(id, "hash"); dao.updateAgeRange(id, 9, 12)
        dao.updatePreferences(id, "1,3", "en"); dao.updateStreak(id, 2, 86_400_000L); dao.updateBadges(id, "first_book")
        // The books-read count goes from 0 to 1. grantPremium sets both the premium flag and the
        // code used, which the second assertion checks.
        dao.incrementBooksRead(id); dao.grantPremium(id, "CODE1")
        val p = dao.getById(id)!!
        assertEquals(listOf(35, 4, 3, "Keza", "hash", 9, 12), listOf(p.readingXp, p.readingCoins, p.totalReadingMinutes, p.nickname, p.pinHash, p.ageGroupMin, p.ageGroupMax))
        assertEquals(listOf("1,3", "en", true, 2, 86_400_000L, "first_book", 1, true, "CODE1"),
            listOf(p.preferredCategories, p.preferredLanguage, p.showAgeFilterInLibrary, p.readingStreakDays, p.lastReadDate, p.earnedBadges, p.totalBooksRead, p.hasPremiumAccess, p.accessCodeUsed))
        // The phone number is set only on this second profile, so a lookup by number can return
        // only it.
        dao.insertProfile(profile("Second").copy(phoneNumber = "0788"))
        assertEquals("Second", dao.getByPhoneNumber("0788")?.nickname)
        // The deleted row is identified by the entity's primary key, leaving only the second
        // profile.
        dao.deleteProfile(p)
        assertEquals(listOf("Second"), dao.observeAll().first().map { it.nickname })
        dao.deleteAll()
        assertEquals(0, dao.observeAll().first().size)
    }

    @Test fun progressAndBookmarks() = runBlocking {
        val progress = db.readingProgressDao()
        // Before any insert, the profile/book pair has no row, and the lookup gives null rather
        // than throwing.
        assertNull(progress.getProgressByProfileAndBook(1, 2))
        progress.insertOrUpdate(ReadingProgressEntity(profileId = 1, bookId = 2, totalPages = 4))
        // Two updates show the rule: page and lastReadAt take the latest values (4 and 6000),
        // while reading minutes accumulate (2 + 1 = 3).
        progress.updateProgress(1, 2, 3, 5_000L, 2)
        progress.updateProgress(1, 2, 4, 6_000L, 1)
        val row = progress.getProgressByProfileAndBook(1, 2)!!
        assertEquals(listOf<Any>(4, 6_000L, 3), listOf(row.currentPage, row.lastReadAt, row.readingTimeMinutes))
        assertEquals(listOf(2L), progress.getProgressForProfile(1).first().map { it.bookId })

        val marks = db.bookmarkDao()
        marks.insert(BookmarkEntity(profileId = 1, bookId = 2, pageNumber = 3))
        // Lookup is by profile, book and page together, so the same book on page 4 finds nothing.
        val mark = marks.findBookmark(1, 2, 3)!!
        assertNull(marks.findBookmark(1, 2, 4))
        // Deletes by the found entity, whose generated id identifies the row.
        marks.delete(mark)
        assertNull(marks.findBookmark(1, 2, 3))
    }

    @Test fun missionProgressIsCappedAndCompletes() = runBlocking {
        val dao = db.missionDao()
        // Both missions share profile and date, so both show up in the same day query.
        fun mission(type: String, target: Int) = DailyMissionEntity(profileId = 1, missionType = type, title = type, description = "", targetCount = target,
            coinsReward = 5, xpReward = 10, date = "2026-12-15")
        dao.insertAll(listOf(mission("READ_PAGES", 5), mission("FINISH_BOOK", 1)))
        // 3 of a target of 5 leaves the mission open.
        dao.updateProgress(1, "2026-12-15", "READ_PAGES", 3)
        assertEquals(false, dao.getMission(1, "2026-12-15", "READ_PAGES")!!.isCompleted)
        // 3 + 4 = 7 exceeds the target, so the stored count is capped at 5 and the mission is
        // marked completed.
        dao.updateProgress(1, "2026-12-15", "READ_PAGES", 4)
        val done = dao.getMission(1, "2026-12-15", "READ_PAGES")!!
        assertEquals(listOf(5, true), listOf(done.currentCount, done.isCompleted))
        // Missions of a day come back in insertion order, and another date yields none.
        assertEquals(listOf("READ_PAGES", "FINISH_BOOK"), dao.getMissionsForDay(1, "2026-12-15").map { it.missionType })
        assertEquals(0, dao.getMissionsForDay(1, "2026-12-16").size)
    }

    @Test fun tasksOrderCountAndStatus() = runBlocking {
        val dao = db.readingSessionDao()
        // createdAt equals the priority, so creation time and priority rise together.
        fun task(title: String, priority: Int) = KidsTaskEntity(profileId = 1, title = title, description = "", priority = priority, category = "home", createdAt = priority.toLong())
        val low = dao.insert(task("low", 1))
        val high = dao.insert(task("high", 3))
        // Among pending tasks, higher priority comes first.
        assertEquals(listOf("high", "low"), dao.getTasks(1).first().map { it.title })
        dao.completeTask(high, 99L)
        // Completing "high" moves it behind the pending "low", so completed tasks sort last.
        assertEquals(listOf("low", "high"), dao.getTasks(1).first().map { it.title })
        assertEquals(1, dao.getPendingCount(1).first())
        dao.uncompleteTask(high)
        // Uncompleting restores "high" to pending, giving a count of 2.
        assertEquals(2, dao.getPendingCount(1).first())
        dao.update(dao.getTasks(1).first().first { it.id == low }.copy(title = "renamed"))
        dao.completeTask(low, 5L)
        // After "low" is renamed and completed, clearing completed rows removes it and leaves only
        // the pending "high".
        dao.clearCompleted(1)
        assertEquals(listOf("high"), dao.getTasks(1).first().map { it.title })
    }

    @Test fun scheduleSlots() = runBlocking {
        val dao = db.syncStatusDao()
        dao.insert(ReadingScheduleEntity(profileId = 1, dayOfWeek = 3, startHour = 18, startMinute = 0, durationMinutes = 20, isEnabled = true, label = "b"))
        dao.insert(ReadingScheduleEntity(profileId = 1, dayOfWeek = 1, startHour = 7, startMinute = 30, durationMinutes = 15, isEnabled = true, label = "a"))
        val slots = dao.getSchedules(1).first()
        // Slot "b" (day 3) was inserted before slot "a" (day 1), yet "a" comes first, so slots are
        // ordered by their schedule, not insertion.
        assertEquals(listOf("a", "b"), slots.map { it.label })
        dao.setEnabled(slots[0].id, false)
        assertEquals(false, dao.getSchedules(1).first()[0].isEnabled)
        // slots was read before setEnabled, but delete needs only the entity's id.
        dao.delete(slots[1])
        assertEquals(listOf("a"), dao.getSchedules(1).first().map { it.label })
    }

    @Test fun accessCodesAndPaymentRequests() = runBlocking {
        val codes = db.accessCodeDao()
        codes.insert(AccessCodeEntity(code = "AB12", phoneNumber = "0788", status = "UNUSED"))
        // An UNUSED code does not count toward the active total.
        assertEquals(0, codes.getActiveCount().first())
        codes.activateCode("AB12", "device-1", 1234L)
        val code = codes.findByCode("AB12")!!
        // Activation writes status, device and time together and raises the usage count from 0 to
        // 1.
        assertEquals(listOf("ACTIVE", "device-1", 1234L, 1), listOf(code.status, code.deviceId, code.activatedAt, code.usageCount))
        assertEquals(1, codes.getActiveCount().first())
        assertNull(codes.findByCode("nope"))
        assertEquals(1, codes.observeAll().first().size)

        val payments = db.paymentRequestDao()
        payments.insert(PaymentRequestEntity(phoneNumber = "0788", transactionRef = "T1", requestedAt = 1))
        payments.insert(PaymentRequestEntity(phoneNumber = "0788", transactionRef = "T2", requestedAt = 2))
        payments.insert(PaymentRequestEntity(phoneNumber = "0788", transactionRef = "T3", requestedAt = 3, status = "DONE"))
        // T3 is DONE, so only the two rows inserted without a status count as pending. They come
        // oldest first by requestedAt.
        assertEquals(listOf("T1", "T2"), payments.observePending().first().map { it.transactionRef })
        // The full list runs the other way, newest request first.
        assertEquals(listOf("T3", "T2", "T1"), payments.observeAll().first().map { it.transactionRef })
    }

    @Test fun seedingWritesCategoriesBooksAndProfileOnce() = runBlocking {
        DatabaseSeeder.seed(db)
        // The second run must add nothing: the counts below are those of a single seeding.
        DatabaseSeeder.seed(db)
        assertEquals(10, db.categoryDao().getAllCategories().first().size)
        val books = db.bookDao().getAllBooks().first()
        assertEquals((1..10).map { "seed_book_$it.pdf" }.toSet(), books.map { it.filePath }.toSet())
        assertEquals(listOf(4L, 8L), books.filter { !it.isFree }.map { it.id }.sorted())  // the first 3 of each category are free
        // No seeded book has an inverted age range.
        assertTrue(books.all { it.ageGroupMax >= it.ageGroupMin })
        assertEquals(listOf("Amani"), db.profileDao().observeAll().first().map { it.nickname })
        // Every seeded filePath must name a bundled asset that PdfBox loads as a 4-page document.
        // use closes each stream.
        for (b in books) context.assets.open(b.filePath).use { assertEquals(4, PDDocument.load(it).numberOfPages) }
    }
}
