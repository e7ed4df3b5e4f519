/*
 * Drives the three catalogue tabs through MainActivity and checks what they show and what they
 * start. The data is the seeded catalogue of ten books and ten categories, plus books added per
 * test. Every test begins in seeded; tab then builds a fresh activity and records it and its nav
 * host, which current, bottomNav and the row helpers rely on. Room answers on its own threads, so
 * every check on loaded data goes through until. Taps are verified through assertOpened, which
 * reads the intent the app recorded instead of a launched screen.
 */
package com.sytavia.rwanda.catalog

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.sytavia.rwanda.R
import com.sytavia.rwanda.SytaViaApplication
import com.sytavia.rwanda.data.local.entity.BookEntity
import com.sytavia.rwanda.domain.model.BookFilter
import com.sytavia.rwanda.presentation.main.MainActivity
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import com.sytavia.rwanda.viewmodel.LibraryViewModel as PublishedBooksModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import preferences.PreferencesManager
import java.time.Duration

/** Home, Discover and Library tabs as MainActivity hosts them, on the seeded catalogue (profile 1, Amani, ages 6–8). */
@RunWith(RobolectricTestRunner::class)
class CatalogTabsTest {
    private val app get() = RuntimeEnvironment.getApplication() as SytaViaApplication
    /**
     * Both are set by tab. The helpers below fail with an uninitialised-property error if they are
     * called before it.
     */
    private lateinit var host: NavHostFragment
    private lateinit var main: ActivityController<MainActivity>

    /**
     * Seeding runs off the main thread, so each test waits up to 20 s for all ten seeded books. It
     * then stores profile 1 as the selected profile, whose name and age range the tabs show.
     */
    @Before fun seeded() = runBlocking {
        withTimeout(20_000) { while (app.database.bookDao().getAllBooks().first().size < 10) delay(50) }
        PreferencesManager(app).setSelectedProfileId(1L)
    }

    /**
     * Inserts a book in category 1, in English, for ages 6–8 and premium by default, so the
     * defaults fall inside profile 1's range. It returns the id from insertBook, which tests
     * compare with the book_id extra the app sends.
     */
    private fun addBook(title: String, free: Boolean = false, featured: Boolean = false, min: Int = 6, max: Int = 8,
                        series: String = "", rating: Float = 4.5f) = runBlocking {
        app.database.bookDao().insertBook(BookEntity(title = title, author = "Keza", description = title, coverImagePath = "",
            filePath = "seed_book_1.pdf", categoryId = 1, ageGroupMin = min, ageGroupMax = max, language = "en", isFree = free,
            pageCount = 4, isFeatured = featured, isNew = featured, rating = rating, series = series))
    }

    /** Idles the main looper until [cond] holds (Room answers on its own threads). */
    private fun until(what: String, cond: () -> Boolean) {
        // The deadline uses wall-clock time, because Room's threads run in real time while the
        // looper runs on virtual time.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            // A condition that throws counts as false, since the views or adapters it reads may
            // not exist yet.
            if (runCatching(cond).getOrDefault(false)) return
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            // The short real sleep gives background threads time to deliver before the next idle.
            Thread.sleep(10)
        }
    }

    private fun tab(destination: Int? = null, args: Bundle? = null): Fragment {
        // Each call builds a new MainActivity for profile 1 and replaces main and host. A test
        // therefore calls tab once, then moves with bottomNav or the app's own navigation.
        main = Robolectric.buildActivity(MainActivity::class.java, Intent(app, MainActivity::class.java).putExtra("profile_id", 1L)).setup()
        host = main.get().supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        // With no destination, the start destination stays, which these tests treat as Home.
        destination?.let { host.navController.navigate(it, args) }
        return current()
    }

    private fun current(): Fragment {
        // Idles 100 ms first, so a pending navigation commits and the primary fragment is the new
        // one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    private fun bottomNav(item: Int): Fragment {
        // Setting the selected item runs the bottom bar's listener, which performs the navigation.
        main.get().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = item
        return current()
    }

    private fun Fragment.v(id: Int): View = requireView().findViewById(id)
    private fun Fragment.text(id: Int) = (v(id) as TextView).text.toString()
    /**
     * ViewPager2 keeps its pages in an internal RecyclerView as its first child, so pagers and
     * lists are handled alike.
     */
    private fun Fragment.rows(id: Int): RecyclerView = v(id).let { if (it is ViewPager2) it.getChildAt(0) as RecyclerView else it as RecyclerView }

    /** Every text in [view], depth first. */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The texts of row [i], laid out. */
    private fun RecyclerView.row(i: Int): View {
        // Rows off screen have no holder. The list is scrolled there first, and the holder is
        // awaited after layout.
        if (findViewHolderForAdapterPosition(i) == null) scrollToPosition(i)
        until("row $i") { findViewHolderForAdapterPosition(i) != null }
        return findViewHolderForAdapterPosition(i)!!.itemView
    }

    /**
     * Each element is the list of texts of one row, for every adapter position.
     */
    private fun RecyclerView.titles() = (0 until adapter!!.itemCount).map { texts(row(it)) }
    private fun RecyclerView.title(i: Int) = row(i).findViewById<TextView>(R.id.tvTitle).text.toString()
    private fun RecyclerView.rowWith(text: String): View {
        // Matches a substring of a row's joined texts, so "The Clever Hare" finds the full title.
        // The first matching row is returned.
        until("a row with $text") { (0 until adapter!!.itemCount).any { text in texts(row(it)).joinToString() } }
        return row((0 until adapter!!.itemCount).first { text in texts(row(it)).joinToString() })
    }

    /** The app started [cls] for [profileId] (and [bookId]). */
    private fun assertOpened(cls: Class<*>, profileId: Long, bookId: Long? = null) {
        // nextStartedActivity removes the intent it returns, so consecutive calls see successive
        // starts. A missing long extra reads as 0.
        val started = shadowOf(app).nextStartedActivity ?: throw AssertionError("nothing started")
        assertEquals(cls.name, started.component!!.className)
        assertEquals(profileId, started.getLongExtra("profile_id", 0))
        bookId?.let { assertEquals(it, started.getLongExtra("book_id", 0)) }
    }

    /**
     * Waits for the exact count text, for example "8 books found" for profile 1's age-filtered
     * seed.
     */
    private fun Fragment.found(n: Int) = until("$n books") { text(R.id.bookCountText) == "$n books found" }

    // ---- Home ----

    @Test fun homeShowsItsRowsCategoriesAndGreeting() {
        addBook("Umuganura Day", free = true, featured = true)
        val home = tab()
        // Waits for ten rows in most read and ten categories. The added book, which is featured
        // and new, is then first in the pager and in the new and recommended rows.
        until("home rows") { home.rows(R.id.mostReadRecycler).adapter!!.itemCount == 10 && home.rows(R.id.categoryRecycler).adapter!!.itemCount == 10 }
        assertEquals("The Clever Hare of Rwanda", home.rows(R.id.mostReadRecycler).title(0))
        assertTrue("Language & Literacy" in texts(home.rows(R.id.categoryRecycler).row(0)))
        for (row in listOf(R.id.pager, R.id.newBooksRecycler, R.id.recommendedRecycler))
            assertTrue("Umuganura Day" in texts(home.rows(row).row(0)))
        // The greeting carries the selected profile's name.
        assertEquals("Muraho, Amani! \uD83C\uDF1F", home.text(R.id.greetingText))
        assertEquals(View.VISIBLE, home.v(R.id.contentLayout).visibility)
        assertEquals(View.GONE, home.v(R.id.emptyStateLayout).visibility)
    }

    @Test fun homeBookTapOpensReaderOrPremiumScreen() {
        val free = addBook("Umuganura Day", free = true, featured = true)
        val home = tab()
        home.rows(R.id.pager).row(0).performClick()
        // A free book opens the reader with profile 1 and the new book's id.
        assertOpened(BookReaderActivity::class.java, 1L, free)
        home.rows(R.id.mostReadRecycler).rowWith("The Clever Hare").performClick()  // seeded, free
        // Seeded book 9 is free. Market Math is premium, so it opens the unlock screen, which is
        // checked here for the profile id only.
        assertOpened(BookReaderActivity::class.java, 1L, 9L)
        home.rows(R.id.mostReadRecycler).rowWith("Market Math").performClick()
        assertOpened(PremiumUnlockActivity::class.java, 1L)
    }

    @Test fun homeCategoryOpensTheFilteredLibrary() {
        val home = tab()
        home.rows(R.id.categoryRecycler).rowWith("Mathematics").performClick()
        // A category tap lands on catalogFragment, not on the Library tab's own destination. It
        // shows the category's three books, with a Mathematics chip among the active filters.
        val library = current()
        assertEquals(R.id.catalogFragment, host.navController.currentDestination!!.id)
        library.found(3)
        until("category chip") { "Mathematics" in library.rows(R.id.activeFiltersRecycler).titles().flatten() }
    }

    // ---- Discover ----

    @Test fun discoverShowsRowsChallengeAndPaths() {
        addBook("Umuganura Day", free = true, featured = true)
        val discover = tab(R.id.discoverFragment)
        // With one added featured free book for ages 6–8, this waits for 2 staff picks and 8
        // curriculum paths. It then expects 1 trending book and 9 recommendations, one more than
        // the 8 books profile 1's library shows.
        until("discover rows") { discover.rows(R.id.recyclerStaffPicks).adapter!!.itemCount == 2 && discover.rows(R.id.recyclerCurriculum).adapter!!.itemCount == 8 }
        assertEquals(1, discover.rows(R.id.recyclerTrending).adapter!!.itemCount)
        assertEquals("Umuganura Day", discover.rows(R.id.recyclerTrending).title(0))
        assertEquals(9, discover.rows(R.id.recyclerRecommended).adapter!!.itemCount)
        assertTrue("Me & My World" in texts(discover.rows(R.id.recyclerCurriculum).row(0)))
        // With no reads stored, the challenge starts at 0 of 5.
        assertEquals("0/5 books read", discover.text(R.id.progressText))
        assertEquals("Read 5 more book(s) to earn a badge!", discover.text(R.id.badgeText))
    }

    @Test fun discoverBookTapOpensReaderOrPremium() {
        val free = addBook("Umuganura Day", free = true, featured = true)
        val discover = tab(R.id.discoverFragment)
        discover.rows(R.id.recyclerTrending).row(0).performClick()
        assertOpened(BookReaderActivity::class.java, 1L, free)
        discover.rows(R.id.recyclerStaffPicks).rowWith("Market Math").performClick()
        assertOpened(PremiumUnlockActivity::class.java, 1L)
    }

    @Test fun discoverWeeklyChallengeCountsReadsUpToTheBadge() {
        // The weekly count is stored per profile under weekly_books_read_ plus the profile id.
        // Storing 4 leaves one read short of the 5 needed.
        PreferencesManager(app).prefs.edit().putInt("weekly_books_read_1", 4).commit()
        val free = addBook("Umuganura Day", free = true, featured = true)
        val discover = tab(R.id.discoverFragment)
        until("4 read") { discover.text(R.id.progressText) == "4/5 books read" }
        assertEquals("Read 1 more book(s) to earn a badge!", discover.text(R.id.badgeText))
        // The tap counts as a read. Stopping the activity, idling six seconds and resuming lets
        // the tab reload its count, now 5 of 5, so the bar reaches 100 and the badge text reports
        // completion.
        discover.rows(R.id.recyclerTrending).row(0).performClick()
        main.pause().stop()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        main.start().resume()
        until("5 read") { discover.text(R.id.progressText) == "5/5 books read" }
        assertEquals(100, (discover.v(R.id.progressBar) as ProgressBar).progress)
        assertTrue(discover.text(R.id.badgeText).contains("Challenge completed"))
        // The same tap also raised the book's stored readCount from 0 to 1.
        runBlocking { assertEquals(1, app.database.bookDao().getBookById(free)!!.readCount) }
    }

    @Test fun withNoProfileTheTabsShowEverythingUnpersonalised() {
        // With no selected profile, the header and recommendations are empty and there is no age
        // filter. The library finds all 11 books (10 seeded plus the added one), and opened
        // screens receive profile id -1.
        PreferencesManager(app).clearSelectedProfile()
        val free = addBook("Umuganura Day", free = true, featured = true)
        val home = tab()
        until("home") { home.rows(R.id.mostReadRecycler).adapter!!.itemCount == 10 }
        assertEquals(View.GONE, home.v(R.id.profileHeader).visibility)
        val discover = bottomNav(R.id.discoverFragment)
        until("staff picks") { discover.rows(R.id.recyclerStaffPicks).adapter!!.itemCount == 2 }
        assertEquals(0, discover.rows(R.id.recyclerRecommended).adapter!!.itemCount)
        discover.rows(R.id.recyclerTrending).row(0).performClick()
        assertOpened(BookReaderActivity::class.java, -1L, free)
        bottomNav(R.id.homeFragment)
        val lib = bottomNav(R.id.libraryFragment)
        lib.found(11)
        assertEquals(View.GONE, lib.v(R.id.activeFiltersRecycler).visibility)
        lib.rows(R.id.bookRecycler).rowWith("Market Math").performClick()
        assertOpened(PremiumUnlockActivity::class.java, -1L)
        // A read with no profile changes neither the book's readCount nor a weekly count stored
        // under -1.
        runBlocking { assertEquals(0, app.database.bookDao().getBookById(free)!!.readCount) }
        assertEquals(0, PreferencesManager(app).prefs.getInt("weekly_books_read_-1", 0))
    }

    @Test fun discoverCurriculumPathOpensTheLibraryForItsCategory() {
        val discover = tab(R.id.discoverFragment)
        discover.rows(R.id.recyclerCurriculum).rowWith("Numbers & Shapes").performClick()
        val library = current()
        // Curriculum paths open browseFragment. Numbers & Shapes finds 0 books here, so the empty
        // state shows.
        assertEquals(R.id.browseFragment, host.navController.currentDestination!!.id)
        library.found(0)
        assertEquals(View.VISIBLE, library.v(R.id.emptyState).visibility)
    }

    // ---- Library ----

    private fun library(): Fragment = tab(R.id.libraryFragment).also { lib -> lib.found(8) }

    @Test fun libraryShowsTheProfileFilteredGridWithLocks() {
        // A worked example of the 6–8 age filter. Edge Low (3–6) and Edge High (8–10) touch the
        // range at its ends and are kept; Too Young (3–5) and Too Old (9–12) are dropped. That
        // gives 8 seeded plus 2, so 10 books.
        addBook("Edge Low", min = 3, max = 6); addBook("Edge High", min = 8, max = 10)
        addBook("Too Young", min = 3, max = 5); addBook("Too Old", min = 9, max = 12)
        val lib = tab(R.id.libraryFragment)
        lib.found(10)
        val grid = lib.rows(R.id.bookRecycler)
        assertTrue(grid.layoutManager is GridLayoutManager)
        assertEquals("Bedtime Stories in Kinyarwanda", grid.title(0))
        // Premium books carry a PREMIUM label and a visible lock.
        assertTrue("PREMIUM" in texts(grid.rowWith("Reading Comprehension")))
        assertEquals(View.VISIBLE, grid.rowWith("Reading Comprehension").findViewById<View>(R.id.imgLock).visibility)
        // The profile's age range is the only active filter chip.
        assertEquals(listOf(listOf("6–8 yrs")), lib.rows(R.id.activeFiltersRecycler).titles())
    }

    @Test fun libraryFilterChipsNarrowTheGridAndTheirActiveChipsRemoveThem() {
        val lib = library()
        (lib.v(R.id.chipKinyarwanda) as Chip).performClick()
        // Kinyarwanda narrows 8 books to 3. Removing its active chip restores 8 and unchecks the
        // filter chip, so the two stay in step.
        lib.found(3)
        lib.rows(R.id.activeFiltersRecycler).rowWith("Kinyarwanda").performClick()
        lib.found(8)
        assertFalse((lib.v(R.id.chipKinyarwanda) as Chip).isChecked)
        (lib.v(R.id.readingAll) as Chip).performClick()
        // The readingAll chip appears as Free Only among the active filters and leaves 7 books.
        lib.found(7)
        lib.rows(R.id.activeFiltersRecycler).rowWith("Free Only").performClick()
        lib.found(8)
        (lib.v(R.id.ageYoung) as Chip).performClick()
        // The ageYoung chip leaves 3. Reset clears every filter, including the profile's age
        // range, so all 10 seeded books return and the active chips hide.
        lib.found(3)
        lib.v(R.id.resetButton).performClick()
        lib.found(10)
        assertEquals(View.GONE, lib.v(R.id.activeFiltersRecycler).visibility)
    }

    @Test fun librarySeriesChipsComeFromTheBooks() {
        addBook("Hare and Hyena", series = "Hare Tales")
        addBook("Hare at the Market", series = "Hare Tales")
        val lib = tab(R.id.libraryFragment)
        val group = lib.v(R.id.seriesChipGroup) as ViewGroup
        // The group holds one chip per distinct series after All Series. Both added books share
        // Hare Tales, so picking that chip finds 2.
        until("series chips") { texts(group) == listOf("All Series", "Hare Tales") }
        group.getChildAt(1).performClick()
        lib.found(2)
    }

    @Test fun librarySortSheetOrdersTheGrid() {
        val lib = library()
        lib.v(R.id.sortButton).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        // The sheet marks the current order, most read, with its icon, and picking a card closes
        // the sheet.
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.iconMostRead).visibility)
        sheet.findViewById<View>(R.id.cardAlphabetical).performClick()
        assertFalse(sheet.isShowing)
        until("A–Z") { lib.rows(R.id.bookRecycler).title(0) == "Addition and Subtraction Stories" }
        // The book added last becomes first under Newest.
        addBook("Zawadi's Kite")
        lib.v(R.id.sortButton).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.cardNewest).performClick()
        until("newest") { lib.rows(R.id.bookRecycler).title(0) == "Zawadi's Kite" }
    }

    @Test fun librarySearchFindsByTitleAuthorOrDescription() {
        val lib = library()
        (lib.v(R.id.search) as SearchView).setQuery("hare", false)
        // The lowercase query matches "Hare" in a title, so matching ignores case.
        lib.found(1)
        assertEquals("The Clever Hare of Rwanda", lib.rows(R.id.bookRecycler).title(0))
        (lib.v(R.id.search) as SearchView).setQuery("zebra", false)
        lib.found(0)
        // A search with no hits leaves emptyState hidden, unlike the curriculum path's empty
        // category.
        assertEquals(View.GONE, lib.v(R.id.emptyState).visibility)
        lib.v(R.id.clearButton).performClick()
        lib.found(8)
    }

    @Test fun libraryCategorySheetFiltersByCategory() {
        val lib = library()
        lib.v(R.id.categoryButton).performClick()
        val sheet = ShadowDialog.getLatestDialog()
        val list = sheet.findViewById<RecyclerView>(R.id.listDeleteItems)
        // The category sheet lists all ten categories.
        until("categories listed") { list.adapter!!.itemCount == 10 }
        list.rowWith("Mathematics").performClick()
        assertFalse(sheet.isShowing)
        // Choosing Mathematics closes the sheet and shows 3 books, and the activeFiltersEmpty view
        // appears. Tapping that view brings back all 10 seeded books.
        lib.found(3)
        assertEquals(View.VISIBLE, lib.v(R.id.activeFiltersEmpty).visibility)
        lib.v(R.id.activeFiltersEmpty).performClick()
        lib.found(10)
    }

    @Test fun libraryUnknownCategoryIsNamedCategoryAndFindsNothing() {
        // Id 99 matches no category, so nothing is found and the chip falls back to the label
        // Category.
        val lib = tab(R.id.catalogFragment, Bundle().apply { putLong("category_id", 99L) })
        lib.found(0)
        until("chip") { "Category" in lib.rows(R.id.activeFiltersRecycler).titles().flatten() }
    }

    @Test fun libraryLayoutToggleSwitchesGridAndList() {
        val lib = library()
        val grid = lib.rows(R.id.bookRecycler)
        lib.v(R.id.layoutToggle).performClick()
        // GridLayoutManager extends LinearLayoutManager, so list mode is checked as linear and not
        // grid. Toggling back gives two columns.
        assertTrue(grid.layoutManager !is GridLayoutManager && grid.layoutManager is LinearLayoutManager)
        lib.v(R.id.layoutToggle).performClick()
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
    }

    @Test fun publishedBooksModelSearchesAndKeepsPopularBooks() {
        addBook("Rainy Day", rating = 3f)
        // The model comes from the activity's store, so it is the instance shared across that
        // activity.
        val model = ViewModelProvider(tab().requireActivity())[PublishedBooksModel::class.java]
        // A running collector keeps visibleBooks collected, so its value updates while the test
        // reads it.
        model.viewModelScope.launch { model.visibleBooks.collect {} }
        model.setSearchQuery("hare")
        until("search") { model.visibleBooks.value.map { it.title } == listOf("The Clever Hare of Rwanda") }
        model.setSearchQuery("")
        model.setFilter(BookFilter.POPULAR)
        // POPULAR keeps the 10 seeded books and leaves out the added book rated 3.
        until("popular") { model.visibleBooks.value.size == 10 }
        assertTrue(model.visibleBooks.value.none { it.title == "Rainy Day" })
    }

    @Test fun libraryBookTapOpensReaderOrPremiumUnlock() {
        val free = addBook("Umuganura Day", free = true)
        val lib = tab(R.id.libraryFragment)
        // The 8 seeded books in range plus the added free book give 9. The added book shows FREE
        // and no lock.
        lib.found(9)
        val grid = lib.rows(R.id.bookRecycler)
        grid.rowWith("Umuganura Day").let {
            assertTrue("FREE" in texts(it)); assertEquals(View.GONE, it.findViewById<View>(R.id.imgLock).visibility)
            it.performClick()
        }
        assertOpened(BookReaderActivity::class.java, 1L, free)
        grid.rowWith("Reading Comprehension").performClick()
        // Seeded book 4 is premium. Here the unlock intent is also checked to carry that book's
        // id.
        assertOpened(PremiumUnlockActivity::class.java, 1L, 4L)
    }
}
