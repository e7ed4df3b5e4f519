/*
 * Drives the real parent-area and premium activities under Robolectric, against the application's
 * own database and PreferencesManager, with the books and profile the app itself creates at
 * startup. Room queries and list diffing finish off the main thread, so the until helper keeps
 * idling the main looper and re-reading a suspend value until a condition holds or a deadline
 * passes. Tests type PINs on the keypad, click list rows after laying them out by hand, confirm
 * AlertDialogs and answer picker requests. They then check texts, the intents activities started,
 * toasts and database rows. nextStarted consumes one launched intent per call, so each launch is
 * read exactly once.
 */
package com.sytavia.rwanda.manager

import android.app.Activity
import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.SwitchCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.charts.PieChart
import com.sytavia.rwanda.R
import com.sytavia.rwanda.SytaViaApplication
import com.sytavia.rwanda.data.local.entity.AccessCodeEntity
import com.sytavia.rwanda.presentation.manager.ManagerDashboardActivity
import com.sytavia.rwanda.presentation.manager.ManagerLoginActivity
import com.sytavia.rwanda.presentation.manager.books.AddEditBookActivity
import com.sytavia.rwanda.presentation.premium.CodeEntryActivity
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.reader.BookReaderActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.PreferencesManager
import java.io.File
import java.time.Duration

/** The parent (manager) area and the premium screens, as the app starts and joins them. */
@RunWith(RobolectricTestRunner::class)
class ManagerAreaTest {
    private val app get() = RuntimeEnvironment.getApplication() as SytaViaApplication
    private val db get() = app.database
    private val prefs get() = PreferencesManager(app)

    /**
     * Advances the paused main looper's clock by ms, running every task that falls due, including
     * work posted by clicks and flows.
     */
    private fun idle(ms: Long = 100) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /** Lets Room's threads and the main looper run until [read] gives a value that [ok] accepts. */
    private fun <T> until(read: suspend () -> T, ok: (T) -> Boolean): T {
        // After 20 seconds the last value is returned whether or not it passes, so the caller's
        // assertion fails with it instead of looping forever.
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            idle()
            val value = runBlocking { read() }
            if (ok(value) || System.currentTimeMillis() > end) return value
            // Gives Room's and the diffing threads time to finish before the next read.
            Thread.sleep(20)
        }
    }

    /**
     * Waits for the ten books the app seeds. It does not insert them itself.
     */
    private fun books() = until({ db.bookDao().getAllBooks().first() }) { it.size >= 10 }
    private fun profileId() = until({ db.profileDao().observeAll().first() }) { it.isNotEmpty() }.first().id

    private fun <A : Activity> start(cls: Class<A>, intent: Intent = Intent(app, cls)) = Robolectric.buildActivity(cls, intent).setup()
    private fun Activity.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * If the text never matches before the deadline, the last value read is what the assertion
     * reports.
     */
    private fun Activity.awaitText(id: Int, expected: String) = assertEquals(expected, until({ text(id) }) { it == expected })
    /**
     * Idles after the click so the handlers' posted work has run before the caller looks.
     */
    private fun Activity.click(id: Int) = findViewById<View>(id).performClick().also { idle() }
    private fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity
    private fun confirmDialog() = (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { idle() }

    private val keys = listOf(R.id.key0, R.id.key1, R.id.key2, R.id.key3, R.id.key4, R.id.key5, R.id.key6, R.id.key7, R.id.key8, R.id.key9)
    /**
     * Subtracting '0' turns each character into its digit, so '7' clicks keys[7], which is
     * R.id.key7.
     */
    private fun ManagerLoginActivity.type(pin: String) = pin.forEach { click(keys[it - '0']) }

    // ── Manager PIN ──────────────────────────────────────

    @Test fun firstPinIsSetOnTheSixthDigitThenLogsIn() {
        // No PIN is stored yet, so the screen opens in setup mode.
        val setup = start(ManagerLoginActivity::class.java).get()
        assertEquals("Set Manager PIN", setup.text(R.id.title))
        assertEquals(View.GONE, setup.findViewById<View>(R.id.forgotPin).visibility)
        // After "24687" and one delete, "2468" remains: four of six dots are filled.
        setup.type("24687")
        setup.click(R.id.deleteButton)
        assertEquals("● ● ● ● ○ ○", setup.text(R.id.pinDots))
        setup.type("0")
        assertNull(nextStarted())
        // The digits so far now make "246801". Only the sixth digit stores the PIN and opens the
        // dashboard.
        setup.type("1")
        assertEquals(ManagerDashboardActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(setup.isFinishing)
        assertTrue(prefs.prefs.getBoolean("manager_pin_set", false))
        // The secure store must not hold the PIN as typed.
        assertNotEquals("246801", prefs.securePrefs.getString("manager_pin_hash", ""))

        // A fresh launch sees the stored flag and asks for the same six digits to log in.
        val login = start(ManagerLoginActivity::class.java).get()
        assertEquals("Manager Login", login.text(R.id.title))
        login.type("246801")
        assertEquals(ManagerDashboardActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(login.isFinishing)
    }

    @Test fun wrongPinIsRefusedAndCleared() {
        prefs.saveManagerPin("135790")
        val login = start(ManagerLoginActivity::class.java).get()
        // Only the last digit differs, yet the whole entry is refused and the dots are reset.
        login.type("135791")
        assertNull(nextStarted())
        assertFalse(login.isFinishing)
        assertEquals("Incorrect PIN. Try again.", login.text(R.id.statusText))
        assertEquals("○ ○ ○ ○ ○ ○", login.text(R.id.pinDots))
        login.type("135790")
        assertEquals(ManagerDashboardActivity::class.java.name, nextStarted()?.component?.className)
    }

    @Test fun forgotPinClearsItAndTheNextPinIsNew() {
        prefs.saveManagerPin("135790")
        val login = start(ManagerLoginActivity::class.java).get()
        // Two digits are entered first, so the reset must also clear a partial entry.
        login.type("13")
        login.click(R.id.forgotPin)
        confirmDialog()
        assertEquals("Set Manager PIN", login.text(R.id.title))
        assertEquals("○ ○ ○ ○ ○ ○", login.text(R.id.pinDots))
        assertFalse(prefs.prefs.getBoolean("manager_pin_set", true))
        // The old PIN no longer verifies after the reset.
        assertFalse(prefs.verifyManagerPin("135790"))
        // In the restored setup mode, six digits set the new PIN and log in, as on first use.
        login.type("975310")
        assertEquals(ManagerDashboardActivity::class.java.name, nextStarted()?.component?.className)
        assertTrue(prefs.verifyManagerPin("975310"))
    }

    // ── Dashboard: Manage Books ─────────────────────────

    private fun dashboard() = start(ManagerDashboardActivity::class.java).get()
    /**
     * The fragment currently shown by the dashboard's nav host, used to check which tab is open.
     */
    private fun ManagerDashboardActivity.tab(): Fragment =
        (supportFragmentManager.findFragmentById(R.id.manager_nav_host) as NavHostFragment).childFragmentManager.primaryNavigationFragment!!

    /** The row at [position] once the adapter's list (diffed off the main thread) has it. */
    private fun RecyclerView.row(position: Int): View {
        until({ adapter!!.itemCount }) { it > position }
        // The list is measured and laid out by hand so view holders get bound. The 4000-pixel
        // height must fit every row a test asks for, or the holder lookup returns null and !!
        // throws.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test fun manageBooksListsEveryBookWithItsCount() {
        val seeded = books()
        val screen = dashboard()
        screen.awaitText(R.id.bookCountText, "10 books in library")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.emptyState).visibility)
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        val first = list.row(0)
        assertEquals(10, list.adapter!!.itemCount)
        // The adapter's order must match getAllBooks, since its first row shows the first book
        // from that query.
        assertEquals(seeded.first().title, first.findViewById<TextView>(R.id.title).text.toString())
        // Each row's price label follows that book's isFree flag, checked row by row.
        assertEquals(seeded.map { if (it.isFree) "FREE" else "PREMIUM" }, (0 until 10).map { list.row(it).findViewById<TextView>(R.id.price).text.toString() })
    }

    @Test fun emptyLibraryShowsTheEmptyState() {
        // Every book is removed before the dashboard opens, so it loads an empty table.
        runBlocking { books().forEach { db.bookDao().deleteBookById(it.id) } }
        val screen = dashboard()
        screen.awaitText(R.id.bookCountText, "0 books in library")
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.emptyState).visibility)
    }

    @Test fun deleteAsksThenRemovesTheRowAndUndoPutsItBack() {
        val target = books().first()
        val screen = dashboard()
        screen.awaitText(R.id.bookCountText, "10 books in library")
        // The secondary button of a row asks before deleting, so the dialog must be confirmed.
        screen.findViewById<RecyclerView>(R.id.recyclerView).row(0).findViewById<View>(R.id.secondaryButton).performClick()
        idle()
        confirmDialog()
        assertNull(until({ db.bookDao().getBookById(target.id) }) { it == null })
        screen.awaitText(R.id.bookCountText, "9 books in library")
        // Undo must put back an identical row, id included, as the whole-entity comparison below
        // requires.
        screen.findViewById<View>(R.id.snackbar_action).performClick()
        assertEquals(target, until({ db.bookDao().getBookById(target.id) }) { it != null })
    }

    @Test fun addBookFormInsertsARowWithTheFormsFlags() {
        books()
        val screen = dashboard()
        screen.click(R.id.button)
        val form = nextStarted()!!
        assertEquals(AddEditBookActivity::class.java.name, form.component?.className)
        // The form is built from the exact intent the dashboard launched, carrying whatever extras
        // it set.
        val editor = Robolectric.buildActivity(AddEditBookActivity::class.java, form).setup()
        val activity = editor.get()
        activity.findViewById<EditText>(R.id.etTitle).setText("Inzovu Nto")
        activity.findViewById<EditText>(R.id.etAuthor).setText("Uwase")
        activity.click(R.id.btnSave)
        // With only title and author filled, saving is refused and the form stays open.
        assertFalse(activity.isFinishing)
        activity.findViewById<EditText>(R.id.etDescription).setText("An elephant learns to count")
        // Only the minimum age is typed, and the saved maximum of 6 comes from the form.
        activity.findViewById<EditText>(R.id.etAgeMin).setText("5")
        activity.findViewById<EditText>(R.id.etPageCount).setText("12")
        activity.click(R.id.chipCategory2)
        activity.click(R.id.switchFree)
        activity.click(R.id.btnSave)
        assertTrue(activity.isFinishing)
        editor.pause().stop().destroy()
        // Waits until the new row lands, making eleven books.
        val added = until({ db.bookDao().getAllBooks().first() }) { it.size == 11 }.single { it.title == "Inzovu Nto" }
        assertEquals(listOf("Uwase", 5, 6, 12, 2L, true, true, false), listOf(added.author, added.ageGroupMin, added.ageGroupMax,
            added.pageCount, added.categoryId, added.isFree, added.isPublished, added.isFeatured))
    }

    /** Answers the picker that [button] opens with a copy of the asset [name]. */
    private fun AddEditBookActivity.pick(button: Int, name: String) {
        click(button)
        // The picker is answered with a file in the cache directory that holds a copy of the named
        // asset.
        val file = File(app.cacheDir, name).apply { app.assets.open(name).use { i -> outputStream().use { i.copyTo(it) } } }
        // Delivers the result to the request the click started, as a picker would.
        shadowOf(this).receiveResult(shadowOf(this).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    @Test fun addedBookKeepsItsPickedPdfAndCoverAndOpensInTheReader() {
        books()
        val editor = start(AddEditBookActivity::class.java)
        val activity = editor.get()
        activity.findViewById<EditText>(R.id.etTitle).setText("Inyoni Nto")
        activity.findViewById<EditText>(R.id.etAuthor).setText("Uwase")
        activity.findViewById<EditText>(R.id.etDescription).setText("A small bird learns to fly")
        activity.click(R.id.switchFree)
        activity.pick(R.id.btnChooseCover, "seed_cover_3.png")
        activity.pick(R.id.btnChoosePdf, "seed_book_3.pdf")
        activity.click(R.id.btnSave)
        editor.pause().stop().destroy()
        val added = until({ db.bookDao().getAllBooks().first() }) { it.size == 11 }.single { it.title == "Inyoni Nto" }
        // The stored cover path must point to a file the app wrote, with the picked image's exact
        // byte count.
        assertEquals(app.assets.open("seed_cover_3.png").use { it.readBytes().size.toLong() }, File(added.coverImagePath).length())
        val reader = start(BookReaderActivity::class.java, BookReaderActivity.newIntent(app, bookId = added.id, profileId = profileId())).get()
        // The reader renders asynchronously, so the checks wait for the first page's bitmap.
        until({ reader.currentBitmap }) { it != null }
        assertEquals(File(added.filePath), reader.bookFile)
        // The picked seed_book_3.pdf has 4 pages, so the first page reads "1 / 4".
        assertEquals("1 / 4", reader.binding.pageIndicator.text.toString())
    }

    /** Opens the editor from the first row's edit button, as the dashboard does. */
    private fun editFirstBook(): ActivityController<AddEditBookActivity> {
        val screen = dashboard()
        screen.awaitText(R.id.bookCountText, "10 books in library")
        // The primary button of a row opens the editor for that book.
        screen.findViewById<RecyclerView>(R.id.recyclerView).row(0).findViewById<View>(R.id.primaryButton).performClick()
        return Robolectric.buildActivity(AddEditBookActivity::class.java, nextStarted()!!).setup()
    }

    @Test fun editBookOpensPrefilledAndMarksItFree() {
        // In category 3, so untouched chips that fell back to 1 would show.
        val target = books().first().copy(categoryId = 3L, isFree = false).also { runBlocking { db.bookDao().updateBook(it) } }
        val editor = editFirstBook()
        val activity = editor.get()
        assertEquals(target.title, activity.text(R.id.etTitle))
        assertEquals("Update Book", activity.text(R.id.btnSave))
        assertFalse(activity.findViewById<SwitchCompat>(R.id.switchFree).isChecked)
        activity.findViewById<EditText>(R.id.etTitle).setText("Renamed")
        activity.click(R.id.switchFree)
        activity.click(R.id.btnSave)
        editor.pause().stop().destroy()
        val row = until({ db.bookDao().getBookById(target.id) }) { it?.isFree == true }!!
        // Only title and isFree may change; every other column must survive the edit.
        assertEquals(target.copy(title = "Renamed", isFree = true), row)
        // Saving an edit updates the row in place rather than adding a book.
        assertEquals(10, runBlocking { db.bookDao().getAllBooks().first().size })
    }

    @Test fun editMovesTheBookToTheCheckedCategoryAndKeepsItsOtherColumns() {
        val target = books().first()
        val editor = editFirstBook()
        val activity = editor.get()
        activity.findViewById<EditText>(R.id.etDescription).setText("New words every day")
        activity.click(R.id.chipCategory4)
        activity.click(R.id.btnSave)
        editor.pause().stop().destroy()
        val row = until({ db.bookDao().getBookById(target.id) }) { it?.categoryId == 4L }
        // The saved row equals the original except for the new description and category 4.
        assertEquals(target.copy(description = "New words every day", categoryId = 4L), row)
    }

    // ── Dashboard: Analytics ────────────────────────────

    @Test fun analyticsCountsBooksReadsAndCodesFromTheDatabase() {
        val seeded = books()
        runBlocking {
            // Raising the least-read book to 999 makes it head the bar chart.
            db.bookDao().updateBook(seeded.minBy { it.readCount }.copy(readCount = 999))
            // Rows for the chart only: these strings are not codes the app would accept.
            for ((n, status) in listOf("USED", "ACTIVE", "REVOKED", "EXPIRED").withIndex())
                db.accessCodeDao().insert(AccessCodeEntity(code = "row-$n", phoneNumber = "", status = status))
        }
        // The expected bars are 999 followed by the four highest original read counts. The raised
        // book's old count was the smallest, so it drops out of those four unless tied.
        val topReads = listOf(999f) + seeded.map { it.readCount.toFloat() }.sortedDescending().take(4)
        val screen = dashboard()
        screen.findViewById<View>(R.id.analyticsFragment).performClick()
        idle()
        assertEquals("AnalyticsFragment", screen.tab().javaClass.simpleName)
        screen.awaitText(R.id.tvBookCount, "10")
        // Of the four inserted rows, USED and ACTIVE both count as active, giving 2.
        screen.awaitText(R.id.tvActiveCodes, "2")
        val bars = screen.findViewById<BarChart>(R.id.barChart).data!!.dataSet.entries
        assertEquals(topReads, bars.map { it.y })
        val pie = screen.findViewById<PieChart>(R.id.pieChart).data!!.dataSet.entries
        // The pie groups USED with ACTIVE as "Activated" and shows one slice each for revoked and
        // expired.
        assertEquals(listOf("Activated" to 2f, "Revoked" to 1f, "Expired" to 1f), pie.map { it.label to it.value })
    }

    // ── Premium unlock and code entry ──────────────────

    @Test fun premiumUnlockRecordsAPendingRequestAndOpensCodeEntry() {
        val profile = profileId()
        val screen = start(PremiumUnlockActivity::class.java, PremiumUnlockActivity.defaultIntent(app, profile, 1L)).get()
        assertEquals("+250700000000", screen.text(R.id.momoNumberText))
        assertEquals("RWF 2.000", screen.text(R.id.priceText))
        // Confirming records a pending payment request and then opens code entry.
        screen.click(R.id.confirmButton)
        val request = until({ db.paymentRequestDao().observePending().first() }) { it.isNotEmpty() }.single()
        // The request's transactionRef holds the profile id as text.
        assertEquals(listOf("PENDING", "+250700000000", profile.toString()), listOf(request.status, request.phoneNumber, request.transactionRef))
        // Code entry is started for a result, so it is read from the for-result queue, and it
        // carries the profile id.
        val codeEntry = until({ shadowOf(screen).peekNextStartedActivityForResult() }) { it != null }!!.intent
        assertEquals(CodeEntryActivity::class.java.name, codeEntry.component?.className)
        assertEquals(profile, codeEntry.getLongExtra("profile_id", -1L))
    }

    @Test fun copyNumberCopiesItAndDialsWithoutMoMo() {
        val screen = start(PremiumUnlockActivity::class.java, PremiumUnlockActivity.defaultIntent(app, profileId(), 1L)).get()
        // One click both copies the number and starts a dial intent for it.
        screen.click(R.id.copyNumberButton)
        assertEquals("+250700000000", app.getSystemService(ClipboardManager::class.java).primaryClip!!.getItemAt(0).text)
        val dial = nextStarted()!!
        assertEquals(Intent.ACTION_DIAL to "tel:+250700000000", dial.action to dial.data.toString())
    }

    @Test fun screensWithoutAProfileCloseWithAMessage() {
        for (cls in listOf(PremiumUnlockActivity::class.java, CodeEntryActivity::class.java)) {
            // Launched with no profile extra, each screen finishes at once and shows the same
            // toast.
            assertTrue(start(cls).get().isFinishing)
            assertEquals("Error: No profile selected. Please restart the app.", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test fun malformedCodesAreRefusedAndTheProfileStaysLocked() {
        val profile = profileId()
        // Re-reads the profile from the database on every call, so each check sees the current
        // flag.
        fun locked() = !runBlocking { db.profileDao().getById(profile) }!!.hasPremiumAccess
        assertTrue(locked())
        val screen = start(CodeEntryActivity::class.java, Intent(app, CodeEntryActivity::class.java).putExtra("profile_id", profile)).get()
        val input = screen.findViewById<EditText>(R.id.codeInput)
        // Each breaks one rule of the format: length, prefix, the KIDS mark, the body's alphabet (no 0/O/1/I).
        for (code in listOf("INGA-KIDS", "ABCD-EFGH-JKLM-KIDS", "INGA-ABCD-EFGH-JKLM", "INGA-0OI1-ABCD-KIDS")) {
            // Clears earlier toasts so the next read can come only from this attempt.
            ShadowToast.reset()
            input.setText(code)
            screen.click(R.id.button)
            // The refusal toast arrives after the check has run, so the test waits for it.
            until({ ShadowToast.getTextOfLatestToast() }) { it != null }
            assertEquals(code, "Code not found. Please check and try again.", ShadowToast.getTextOfLatestToast())
        }
        ShadowToast.reset()
        // The last code is still in the field, so this second click submits nothing and shows no
        // toast.
        screen.click(R.id.button)
        assertNull("a code is submitted once until it is edited", ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertTrue(locked())
        // Refused codes leave no access-code rows behind.
        assertEquals(emptyList<Any>(), runBlocking { db.accessCodeDao().observeAll().first() })
    }
}
