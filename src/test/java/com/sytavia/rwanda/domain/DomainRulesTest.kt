/*
 * Checks domain-model rules that need no database, under Robolectric so that android.os.Parcel
 * works. It covers the reading level and progress derived from XP, parsing of comma-separated
 * profile fields, the library's filterBooks function, and Book's Parcelable round trip.
 */
package com.sytavia.rwanda.domain

import android.os.Parcel
import app.accesscode.filterBooks
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.ReaderProfile
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class DomainRulesTest {
    /**
     * Every field but id, title, author and category is fixed, so the filter test turns only on
     * those.
     */
    private fun book(id: Long, title: String, author: String, categoryId: Long) =
        Book(id = id, title = title, author = author, description = "", coverImagePath = "", filePath = "seed_book_$id.pdf",
            categoryId = categoryId, ageGroupMin = 3, ageGroupMax = 8, language = "en", isFree = false, pageCount = 4)

    @Test fun readingLevelFollowsXpThresholds() {
        fun p(xp: Int) = ReaderProfile(nickname = "Ama", avatarIndex = 0, ageGroupMin = 3, ageGroupMax = 5, readingXp = xp)
        // Level boundaries fall at 100, 300, 600 and 1000 XP: 99 is still level 1, and 299 is
        // still level 2.
        assertEquals(listOf(1, 2, 2, 3, 4, 5), listOf(99, 100, 299, 300, 600, 1000).map { p(it).readingLevel })
        // 200 XP lies halfway between the level-2 start at 100 and the level-3 start at 300,
        // giving 50.
        assertEquals(50, p(200).xpProgressPercent)
        // 1500 XP, past the 1000 mark of level 5, is also expected to give 50.
        assertEquals(50, p(1500).xpProgressPercent)
        assertEquals("Book Wizard", p(300).levelTitle)
    }

    @Test fun profileListsParseCommaSeparatedIds() {
        val p = ReaderProfile(nickname = "Ama", avatarIndex = 0, ageGroupMin = 3, ageGroupMax = 5,
            earnedBadges = "", preferredCategories = "1,x,6")
        // An empty badge string gives an empty list, not a list holding one empty entry.
        assertEquals(emptyList<String>(), p.badgeList)
        // The non-numeric "x" is dropped rather than failing the parse, leaving ids 1 and 6.
        assertEquals(listOf(1L, 6L), p.preferredCategoriesList)
        assertEquals(false, p.hasPIN)
    }

    @Test fun libraryFilterMatchesCategoryAndTitleOrAuthor() {
        val books = listOf(book(1, "The Lion", "Keza", 1), book(2, "Rain", "Lionel", 2), book(3, "Sun", "Mutesi", 1))
        // The query matches case-insensitively in title ("The Lion") or author ("Lionel"), and a
        // null category means every category.
        assertEquals(listOf(1L, 2L), filterBooks(books, "lion", null).map { it.id })
        assertEquals(listOf(1L), filterBooks(books, "LION", 1L).map { it.id })
        // A blank query filters nothing, so both category-1 books (1 and 3) remain.
        assertEquals(listOf(1L, 3L), filterBooks(books, " ", 1L).map { it.id })
    }

    @Test fun bookSurvivesParcelRoundTrip() {
        // Setting the optional fields makes the round trip cover them too, not only the
        // constructor defaults.
        val b = book(7, "Umugani", "Keza", 3).copy(isFree = true, isFeatured = true, rating = 4.5f, series = "S1")
        val parcel = Parcel.obtain()
        b.writeToParcel(parcel, 0)
        // Rewinds the parcel so reading starts from what was just written.
        parcel.setDataPosition(0)
        // Data-class equality compares every property, so any field dropped by the parcel code
        // fails here.
        assertEquals(b, Book.CREATOR.createFromParcel(parcel))
        parcel.recycle()
    }
}
