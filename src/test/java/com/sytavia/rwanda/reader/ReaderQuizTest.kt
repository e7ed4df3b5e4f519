/*
 * Runs BookReaderActivity and QuizActivity under Robolectric on the app's seeded profile 1, its
 * books and its bundled PDF assets. Page rendering and database work hop between background
 * threads and the main thread. The until helper therefore steps the main looper one task at a
 * time, calling a watch hook at each step so that short-lived views can be recorded. Reading time
 * is faked by moving the view model's sessionStartMillis back before a page turn. Results are
 * checked against PdfBox's reading of the same PDFs and against the rows the DAOs return.
 */
package com.sytavia.rwanda.reader

import android.content.DialogInterface
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.speech.tts.Voice
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import app.catalog.data.ReaderProfileMapper
import com.sytavia.rwanda.R
import com.sytavia.rwanda.SytaViaApplication
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import com.sytavia.rwanda.presentation.reader.QuizActivity
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.text.PDFTextStripper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

/** The book reader and the quiz as the app starts them, on the seeded books and profile. */
@RunWith(RobolectricTestRunner::class)
class ReaderQuizTest {
    private val app get() = RuntimeEnvironment.getApplication() as SytaViaApplication
    private val db get() = app.database
    /**
     * Recomputed on each use, in the yyyy-MM-dd form that missions are looked up by.
     */
    private val today get() = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())

    /** Called at each step of [until], to see views that change in between. */
    private var watch: () -> Unit = {}

    /** Runs the main looper's due tasks one at a time until [cond] holds (the reader's work hops between IO and main). */
    private fun until(what: String, cond: () -> Boolean) {
        // The deadline is 20 seconds of real time, and the message names what was awaited.
        val end = System.currentTimeMillis() + 20_000
        val looper = shadowOf(Looper.getMainLooper())
        while (!cond()) {
            watch()
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            // Running one task per loop lets cond and watch see every intermediate state. When
            // nothing is due, a 5 ms sleep gives background threads time to post.
            if (looper.isIdle) Thread.sleep(5) else looper.runOneTask()
        }
    }

    /** Lets background work that has no visible end run out (for checks that nothing changes). */
    private fun settle() = repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20) }

    /**
     * Profile 1 comes from seeding. !! fails the test if it is gone.
     */
    private fun profile(): ReaderProfileEntity = runBlocking { db.profileDao().getById(1L)!! }
    /**
     * Looks up the mission of one type for profile 1 dated today, or returns null if there is
     * none.
     */
    private fun mission(type: String) = runBlocking { db.missionDao().getMission(1L, today, type) }

    @Before fun seeded() = until("seeding") { runBlocking { db.profileDao().getById(1L) != null && db.bookDao().getBookById(1L) != null } }

    /** Opens book [bookId] for profile 1 as Home/Library/Discover do and waits for the first page image. */
    private fun open(bookId: Long = 1L): ActivityController<BookReaderActivity> {
        // Opened through BookReaderActivity.newIntent, the intent the other screens use.
        val c = Robolectric.buildActivity(BookReaderActivity::class.java, BookReaderActivity.newIntent(app, bookId = bookId, profileId = 1L)).setup()
        // The reader is ready once it has a rendered page bitmap and knows the page count.
        until("first page") { c.get().currentBitmap != null && c.get().pageCount > 0 }
        return c
    }

    private fun BookReaderActivity.page() = binding.pageIndicator.text.toString()
    /**
     * Comparing bitmaps by identity means a page counts as turned only when a new render arrives,
     * not when the indicator text alone changes.
     */
    private fun BookReaderActivity.turn(button: View, expect: String) {
        val shown = currentBitmap
        button.performClick()
        until(expect) { page() == expect && currentBitmap !== shown }
    }
    /**
     * The resource id the view's drawable was created from.
     */
    private fun ImageView.icon() = shadowOf(drawable).createdFromResId

    /**
     * The page count must match what PdfBox reads from seed_book_1.pdf. The previous button is
     * disabled on the first page.
     */
    @Test fun opensSeededBookOnItsFirstPage() {
        val r = open().get()
        val pages = PDDocument.load(app.assets.open("seed_book_1.pdf")).use { it.numberOfPages }
        assertEquals(pages, r.pageCount)
        assertEquals("1 / $pages", r.page())
        assertEquals(runBlocking { db.bookDao().getBookById(1L)!!.title }, r.binding.titleText.text.toString())
        assertTrue((r.binding.pageImage.drawable as BitmapDrawable).bitmap.width > 0)
        assertFalse(r.binding.previousButton.isEnabled)
    }

    /**
     * The stored page is zero-based, so "2 / 4" is saved as 1. A reader opened after the first is
     * destroyed resumes there.
     */
    @Test fun pagesTurnAndTheSavedPageReopens() {
        val c = open(); val r = c.get()
        r.turn(r.binding.nextButton, "2 / 4"); r.turn(r.binding.nextButton, "3 / 4"); r.turn(r.binding.previousButton, "2 / 4")
        until("page saved") { runBlocking { db.readingProgressDao().getProgressByProfileAndBook(1L, 1L)?.currentPage == 1 } }
        c.pause().stop().destroy()
        assertEquals("2 / 4", open().get().page())
    }

    /**
     * Bookmarks are kept per page, here page index 0. The icon follows the page shown: filled on a
     * marked page, border on any other.
     */
    @Test fun bookmarkTogglesPerPageAndPersists() {
        val r = open().get()
        val mark = r.binding.bookmarkIcon
        mark.performClick()
        until("bookmark stored") { runBlocking { db.bookmarkDao().findBookmark(1L, 1L, 0) != null } && mark.icon() == R.drawable.ic_bookmark_filled }
        r.turn(r.binding.nextButton, "2 / 4")
        until("page 2 unmarked") { mark.icon() == R.drawable.ic_bookmark_border }
        r.turn(r.binding.previousButton, "1 / 4")
        until("page 1 marked") { mark.icon() == R.drawable.ic_bookmark_filled }
        mark.performClick()
        until("bookmark removed") { runBlocking { db.bookmarkDao().findBookmark(1L, 1L, 0) == null } && mark.icon() == R.drawable.ic_bookmark_border }
    }

    @Test fun readAloudSpeaksThePageTextAndStops() {
        val r = open().get()
        val tts = shadowOf(r.textToSpeech)
        // PdfBox pages are one-based, so startPage and endPage 1 select the first page only. The
        // text is trimmed before it is compared.
        val text = PDDocument.load(app.assets.open("seed_book_1.pdf")).use { PDFTextStripper().apply { startPage = 1; endPage = 1 }.getText(it).trim() }
        assertTrue(text.isNotBlank())
        r.binding.speakIcon.performClick()
        until("speech") { tts.lastSpokenText != null }
        assertEquals(text, tts.lastSpokenText)
        assertEquals(R.drawable.ic_speak_stop, r.binding.speakIcon.icon())
        r.binding.speakIcon.performClick()
        until("stopped") { tts.isStopped && r.binding.speakIcon.icon() == R.drawable.ic_speak }
        // speech that ends by itself (the shadow reports it done at once) resets the button too
        r.binding.speakIcon.performClick()
        until("spoken again") { tts.spokenTextList.size == 2 }
        assertEquals(R.drawable.ic_speak_stop, r.binding.speakIcon.icon())
        until("done") { r.binding.speakIcon.icon() == R.drawable.ic_speak }
    }

    /**
     * The rate is read from the "rate" entry of TextToSpeech's private mParams bundle, which
     * defaults to 100. Progress 15 gives 150, while 25 and 2 land at the bounds of 200 and 50.
     */
    @Test fun speechRateFollowsTheUsersBarWithinHalfToDouble() {
        val r = open().get()
        val bar = r.binding.speechRate
        fun rate() = ReflectionHelpers.getField<android.os.Bundle>(r.textToSpeech!!, "mParams").getInt("rate", 100)
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 15, true)
        assertEquals(150, rate())
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 25, true)
        assertEquals(200, rate())
        shadowOf(bar).onSeekBarChangeListener.onProgressChanged(bar, 2, true)
        assertEquals(50, rate())
        // A change made from code must leave the rate at 50.
        bar.progress = 10 // set from code, not by the user
        assertEquals(50, rate())
    }

    /**
     * With one voice the button only shows a toast. Once the shadow engine has two voices, a list
     * dialog opens, and choosing one sets it on the engine and shows a toast.
     */
    @Test fun voiceIsChosenFromTheEnginesVoices() {
        val r = open().get()
        r.binding.voiceButton.performClick()
        assertTrue(ShadowToast.showedToast("Only one voice available."))
        val voices = listOf("en-us-x-one", "rw-rw-x-two").map { Voice(it, Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()) }
        voices.forEach(ShadowTextToSpeech::addVoice)
        r.binding.voiceButton.performClick()
        val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // single fails unless exactly one row ends in "x-two".
        val two = (0 until list.adapter.count).single { list.adapter.getItem(it).toString().endsWith("x-two") }
        list.performItemClick(list.adapter.getView(two, null, list), two, two.toLong())
        assertEquals(voices[1], shadowOf(r.textToSpeech).currentVoice)
        assertTrue(ShadowToast.showedToast("Voice changed"))
    }

    @Test fun aStoredBookFileOpensAndAMissingOneIsRefused() {
        // Copies seed_book_2.pdf into filesDir so that one book record points at a real file
        // outside the assets.
        val file = java.io.File(app.filesDir, "added.pdf").apply { app.assets.open("seed_book_2.pdf").use { i -> outputStream().use { i.copyTo(it) } } }
        val book = runBlocking { db.bookDao().getBookById(2L)!! }
        // Both copies reuse book 2's fields. Book 20 points at the copied file and book 21 at a
        // relative path with no file behind it.
        runBlocking { db.bookDao().insertBook(book.copy(id = 20L, filePath = file.path)); db.bookDao().insertBook(book.copy(id = 21L, filePath = "gone.pdf")) }
        val r = open(20L).get()
        assertEquals(file, r.bookFile); assertEquals("1 / 4", r.page())
        val missing = Robolectric.buildActivity(BookReaderActivity::class.java, BookReaderActivity.newIntent(app, bookId = 21L, profileId = 1L)).setup().get()
        until("refusal") { ShadowToast.showedToast("This book could not be opened") }
        // The missing file leaves the reader with no renderer and only the refusal toast.
        assertNull(missing.pdfRenderer)
    }

    /**
     * Night mode adds a colour filter to the page image. A reader opened after the first is
     * destroyed starts with the filter already on.
     */
    @Test fun nightModeInvertsThePageAndIsRemembered() {
        val c = open(); val r = c.get()
        assertNull(r.binding.pageImage.colorFilter)
        r.binding.nightModeButton.performClick()
        assertNotNull(r.binding.pageImage.colorFilter)
        c.pause().stop().destroy()
        assertNotNull(open().get().binding.pageImage.colorFilter)
    }

    /** Sets the reader's session start [seconds] back and turns to the next page, as if that long was spent reading. */
    private fun BookReaderActivity.readFor(seconds: Long, thenShow: String) {
        // For example, readFor(31 * 60, "2 / 4") moves the start back 1860 seconds and then waits
        // for page index 1 to be saved.
        val start = viewModel.sessionStartMillis - seconds * 1000
        viewModel.sessionStartMillis = start
        turn(binding.nextButton, thenShow)
        // "2 / 4" becomes page index 1, to match the zero-based stored page.
        val page = thenShow.substringBefore(" /").toInt() - 1
        until("page change recorded") {
            runBlocking { db.readingProgressDao().getProgressByProfileAndBook(1L, 1L)!!.currentPage } == page &&
                (System.currentTimeMillis() - start < 60_000 || viewModel.sessionStartMillis != start)
        }
    }

    /**
     * Opening the reader seeds today's missions. Reading 31 minutes then pays the per-minute
     * rewards, completes the 10-minute mission and earns the 30-minute badge.
     */
    @Test fun readingTimeEarnsXpCoinsMissionLevelAndBadge() {
        val r = open().get()
        until("missions seeded") { mission("READ_MINUTES") != null }
        val cards = mutableSetOf<String>()
        // Records every title and subtitle of the info card, because a later card can replace an
        // earlier one between two checks.
        watch = { cards += "${r.binding.infoTitle.text} ${r.binding.infoSubtitle.text}" }
        r.readFor(31 * 60, "2 / 4")
        until("badge card") { "🎉 New Badge! 30 Minutes of Reading!" in cards }
        // The level-up card (170 XP before the badge: level 2) may be replaced by the badge card within one idle step.
        assertEquals("Story Explorer", ReaderProfileMapper.toDomain(profile()).levelTitle)
        // 31 min: 5 XP and 1 coin a minute, the 10-minute mission (15 XP, 30 coins), the 30-minute badge (100 XP, 25 coins)
        with(profile()) {
            assertEquals(31, totalReadingMinutes); assertEquals(155 + 15 + 100, readingXp); assertEquals(31 + 30 + 25, readingCoins)
            // This is the first day read, so the streak is 1.
            assertEquals(1, readingStreakDays)
        }
        // The same 31 minutes are added to the book's total and to this profile's progress on it.
        assertEquals(31, runBlocking { db.bookDao().getBookById(1L)!!.totalReadingMinutes })
        assertEquals(31, runBlocking { db.readingProgressDao().getProgressByProfileAndBook(1L, 1L)!!.readingTimeMinutes })
        assertTrue(mission("READ_MINUTES")!!.isCompleted)
        assertEquals("reader_30min", profile().earnedBadges)
        assertEquals(View.VISIBLE, r.binding.overlay.visibility)
        assertEquals(View.VISIBLE, r.binding.xpBanner.visibility)
        assertEquals("+30 🪙", r.binding.coinsText.text.toString())
        assertTrue(ShadowToast.showedToast("🎯 Mission complete: Read for 10 Minutes!"))
        // a finished mission pays once: one more minute earns only the minute's own XP and coin
        r.readFor(60, "3 / 4")
        assertEquals(32, profile().totalReadingMinutes)
        // 270 is 155 + 15 + 100 from before. The second span adds only the 5 XP of one minute.
        assertEquals(270 + 5, profile().readingXp)
        assertEquals(86 + 1, profile().readingCoins)
    }

    /**
     * Neither 40-second span reaches a minute alone. The second readFor moves the start back
     * another 40 seconds, so 80 seconds are credited together as 1 minute and 5 XP.
     */
    @Test fun pageTurnsUnderAMinuteStillAddUpToReadingTime() {
        val r = open().get()
        r.readFor(40, "2 / 4")
        r.readFor(40, "3 / 4")
        assertEquals(1, profile().totalReadingMinutes)
        assertEquals(5, profile().readingXp)
    }

    @Test fun streakGrowsOnlyOnTheDayAfterTheLastRead() {
        val startOfToday = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }.timeInMillis
        // Sets the streak to 2 with the last read at midnight yesterday, so opening the reader
        // today continues the streak.
        runBlocking { db.profileDao().updateStreak(1L, 2, startOfToday - 24 * 3600_000L) }
        val first = open()
        // The streak goes from 2 to 3, and the NEW_STREAK mission pays 25 XP and 75 coins to a
        // profile that has nothing else yet.
        until("streak and its mission paid") { profile().readingStreakDays == 3 && profile().readingXp == 25 }
        assertTrue(mission("NEW_STREAK")!!.isCompleted)
        assertEquals(75, profile().readingCoins)
        first.pause().stop().destroy()
        open(); settle()  // same day again: unchanged
        assertEquals(3, profile().readingStreakDays); assertEquals(75, profile().readingCoins)
    }

    /**
     * Reaching the last page of book 3 disables the next button, records the book as read and
     * offers the quiz.
     */
    @Test fun lastPageCountsTheBookOnceAndOffersTheQuiz() {
        val c = open(3L); val r = c.get()
        r.turn(r.binding.nextButton, "2 / 4"); r.turn(r.binding.nextButton, "3 / 4"); r.turn(r.binding.nextButton, "4 / 4")
        assertFalse(r.binding.nextButton.isEnabled)
        until("quiz prompt") { (ShadowDialog.getLatestDialog() as? AlertDialog)?.isShowing == true }
        // The first_book badge is the only one earned.
        until("book counted") { profile().earnedBadges == "first_book" }
        // READ_BOOK pays 50 coins, the first_book badge 25
        with(profile()) { assertEquals(1, totalBooksRead); assertEquals(75, readingCoins) }
        assertTrue(mission("READ_BOOK")!!.isCompleted)
        // completedAt is set above zero when the book is finished.
        assertTrue(runBlocking { db.readingProgressDao().getProgressByProfileAndBook(1L, 3L)!!.completedAt > 0 })
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        until("quiz started") { shadowOf(app).peekNextStartedActivity() != null }
        val started = shadowOf(app).nextStartedActivity
        assertEquals(QuizActivity::class.java.name, started.component?.className)
        assertEquals(3L, started.getLongExtra("book_id", -1L))
        assertEquals(1L, started.getLongExtra("profile_id", -1L))
        // back from the quiz (the reader stays open underneath): the same page, still readable
        c.pause().stop().restart().start().resume()
        until("back on the last page") { r.page() == "4 / 4" && r.currentBitmap != null }
        r.turn(r.binding.previousButton, "3 / 4")
        r.turn(r.binding.nextButton, "4 / 4"); settle()
        // Leaving and reaching the last page again leaves the count at 1.
        assertEquals(1, profile().totalBooksRead)
        c.pause().stop().destroy()
    }

    /**
     * Builds the quiz intent by hand with the book_id and profile_id extras that the reader sends.
     */
    private fun quiz(bookId: Long, profileId: Long) = Robolectric.buildActivity(QuizActivity::class.java,
        android.content.Intent(app, QuizActivity::class.java).putExtra("book_id", bookId).putExtra("profile_id", profileId)).setup().get()

    /**
     * Book 1's quiz has three questions. Two right answers give 10 coins and 40 XP, and those
     * totals are the profile's whole balance.
     */
    @Test fun quizScoresAnswersAndPaysCorrectOnes() {
        val q = quiz(1L, 1L)
        val b = q.binding
        assertEquals("What is the book about?", b.questionText.text.toString())
        assertEquals("Question 1 of 3", b.scoreText.text.toString())
        b.optionB.performClick()                          // right
        assertEquals("Correct! Well done!", b.feedbackText.text.toString())
        // Once one option is answered, the other options are disabled.
        assertFalse(b.optionA.isEnabled)
        b.nextButton.performClick()
        assertEquals("How many letters are in the Kinyarwanda alphabet?", b.questionText.text.toString())
        b.optionA.performClick()                          // wrong
        assertEquals("Not quite — keep trying!", b.feedbackText.text.toString())
        b.nextButton.performClick()
        b.optionC.performClick()                          // right
        // On the last question the next button becomes the score button.
        assertEquals("See My Score 🏆", b.nextButton.text.toString())
        b.nextButton.performClick()
        assertEquals(View.VISIBLE, b.resultLayout.visibility)
        assertEquals("2 / 3 correct", b.scoreText.text.toString())
        assertEquals("⭐", b.emojiText.text.toString())
        assertEquals("You earned 10 🪙 coins!", b.coinsText.text.toString())
        until("rewards") { profile().readingCoins == 10 && profile().readingXp == 40 }
        b.backButton.performClick()
        assertTrue(q.isFinishing)
    }

    /**
     * Book 42 has no quiz, so a single feedback question is shown, and any answer gets the
     * "Correct!" feedback. With profile -1, nothing is paid, and profile 1 keeps 0 coins.
     */
    @Test fun quizWithoutBookQuizOrProfileAsksFeedbackAndPaysNobody() {
        val q = quiz(42L, -1L)
        assertEquals("Did you enjoy reading this book?", q.binding.questionText.text.toString())
        q.binding.optionA.performClick()
        assertEquals("Correct! Well done!", q.binding.feedbackText.text.toString())
        settle()
        assertEquals(0, profile().readingCoins)
        q.binding.closeButton.performClick()
        assertTrue(q.isFinishing)
    }
}
