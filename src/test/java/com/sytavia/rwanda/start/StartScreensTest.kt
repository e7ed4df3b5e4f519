/*
 * Robolectric tests that drive onboarding, profile selection and the main screen through real view
 * clicks and touches. They check the results in shared preferences, in the Room profile table and
 * in the next started activity. Before each test, seeded() waits until the app's background
 * seeding has written a profile, and the tests expect that profile to be the only one, Amani,
 * which has no PIN. Room writes finish on other threads, so checks on stored data go through
 * awaitValue. It keeps idling the main looper and reading again until a condition holds or ten
 * seconds pass. Rows can only be found and tapped after rows() has measured and laid out the
 * RecyclerView.
 */
package com.sytavia.rwanda.start

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.sytavia.rwanda.R
import com.sytavia.rwanda.SytaViaApplication
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.presentation.main.MainActivity
import com.sytavia.rwanda.presentation.manager.ManagerLoginActivity
import com.sytavia.rwanda.presentation.onboarding.OnboardingActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.mindrot.jbcrypt.BCrypt
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import preferences.PreferencesManager
import java.time.Duration
import java.util.Calendar

/** Onboarding, profile selection and the main shell, as a family meets them on first start. */
@RunWith(RobolectricTestRunner::class)
class StartScreensTest {
    /**
     * These are getters, not stored values: each access reads the current test application, and
     * prefs builds a new PreferencesManager over it every time.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SytaViaApplication
    private val prefs get() = PreferencesManager(app)
    private val profileDao get() = app.database.profileDao()

    /**
     * Advances the paused main looper's clock by one second and runs every task due in that time,
     * such as posted list updates and dialog work.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    /** Database writes run on Room's own threads: lets the main looper and those threads run until [done] holds. */
    private fun <T> awaitValue(read: suspend () -> T, done: (T) -> Boolean): T {
        // The deadline is ten seconds of real time; after it, the last value is returned
        // unchecked, so the caller's assertion reports the failure instead of the loop running
        // forever.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            idle()
            // runBlocking lets a suspend DAO read run on this plain test thread.
            val value = runBlocking { read() }
            if (done(value) || System.currentTimeMillis() > end) return value
            // A short real sleep gives Room's threads time to finish a write before the next read.
            Thread.sleep(20)
        }
    }

    /** Waits until the background seeding has written the seeded profile. */
    @Before fun seeded() = runBlocking {
        // Polls the first emission of the profile flow every 50 ms; withTimeout throws after 20
        // seconds, so seeding that never finishes fails setup instead of hanging.
        withTimeout(20_000) { while (profileDao.observeAll().first().isEmpty()) delay(50) }
    }

    /**
     * setup() takes the activity through its start lifecycle to visible, and the idle lets its
     * first profile list be posted.
     */
    private fun profileSelect(): ProfileSelectActivity =
        Robolectric.buildActivity(ProfileSelectActivity::class.java).setup().get().also { idle() }

    /**
     * The list is measured and laid out by hand at 720 by 1280 so it creates child rows to search;
     * each call lays it out again with the latest adapter data.
     */
    private fun rows(activity: ProfileSelectActivity): RecyclerView =
        activity.findViewById<RecyclerView>(R.id.profilesRecyclerView).also { it.measure(0, 0); it.layout(0, 0, 720, 1280) }

    /** Taps the row whose nickname is [name]. */
    private fun tapProfile(activity: ProfileSelectActivity, name: String) {
        // Lays the list out again until a row with that nickname exists, since the adapter fills
        // from a database flow; if the deadline passes first, first() throws.
        val row = awaitValue({ rows(activity).let { list -> (0 until list.childCount).map { list.getChildAt(it) } } }) { children ->
            children.any { it.findViewById<TextView>(R.id.nickname)?.text == name } }
            .first { it.findViewById<TextView>(R.id.nickname)?.text == name }
        row.performClick()
        idle()
    }

    /**
     * Returns and removes the oldest intent the app was asked to start, or null when none is left,
     * so two calls see two different starts.
     */
    private fun nextStarted() = shadowOf(app).nextStartedActivity

    /**
     * Three Next taps move the pager from slide 0 to 3, where Skip is hidden and the flag is still
     * unset; the fourth tap finishes onboarding, sets onboarding_done and starts
     * ProfileSelectActivity.
     */
    @Test fun onboardingNextWalksTheSlidesAndGetStartedFinishesIt() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        val pager = activity.findViewById<ViewPager2>(R.id.onBoarding_viewPager)
        val next = activity.findViewById<View>(R.id.btn_get_started)
        repeat(3) { next.performClick(); idle() }
        assertEquals(3, pager.currentItem)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.skip_btn).visibility)
        assertFalse(prefs.prefs.getBoolean("onboarding_done", false))
        next.performClick()
        assertTrue(prefs.prefs.getBoolean("onboarding_done", false))
        assertEquals(ProfileSelectActivity::class.java.name, nextStarted().component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test fun onboardingSkipFinishesItAtOnce() {
        val activity = Robolectric.buildActivity(OnboardingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.skip_btn).performClick()
        assertTrue(prefs.prefs.getBoolean("onboarding_done", false))
        assertEquals(ProfileSelectActivity::class.java.name, nextStarted().component!!.className)
    }

    /**
     * Tapping Amani must pass her id both as the intent's profile_id extra and as the stored
     * selected profile; the -1 defaults make a missing value fail the match.
     */
    @Test fun aProfileWithoutPinOpensTheMainScreen() {
        val activity = profileSelect()
        tapProfile(activity, "Amani")
        val intent = nextStarted()
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        val id = runBlocking { profileDao.observeAll().first().single().id }
        assertEquals(id, intent.getLongExtra("profile_id", -1L))
        assertEquals(id, prefs.getSelectedProfileId())
    }

    /**
     * Keza's hash comes from 123456: a wrong six-digit PIN must start nothing and show the error
     * on the layout, and the right one must start MainActivity and close the dialog; the PIN
     * prompt reuses the nickname field and confirm button ids.
     */
    @Test fun aProfileWithPinOpensOnlyWithItsPin() {
        runBlocking { profileDao.insertProfile(ReaderProfileEntity(nickname = "Keza", avatarIndex = 1, ageGroupMin = 6, ageGroupMax = 8,
            pinHash = BCrypt.hashpw("123456", BCrypt.gensalt()))) }
        val activity = profileSelect()
        tapProfile(activity, "Keza")
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val field = dialog.findViewById<TextInputEditText>(R.id.nicknameField)!!
        val confirm = dialog.findViewById<View>(R.id.confirmNicknameButton)!!
        field.setText("654321")
        confirm.performClick()
        assertNull(nextStarted())
        assertEquals(activity.getString(R.string.error_profile_pin), dialog.findViewById<TextInputLayout>(R.id.nicknameInputLayout)!!.error)
        field.setText("123456")
        confirm.performClick()
        assertEquals(MainActivity::class.java.name, nextStarted().component!!.className)
        assertFalse(dialog.isShowing)
    }

    /** Opens Keza's PIN prompt and taps "Forgot PIN?". */
    private fun forgotPin(): ProfileSelectActivity {
        runBlocking { profileDao.insertProfile(ReaderProfileEntity(nickname = "Keza", avatarIndex = 1, ageGroupMin = 6, ageGroupMax = 8,
            pinHash = BCrypt.hashpw("123456", BCrypt.gensalt()))) }
        val activity = profileSelect()
        tapProfile(activity, "Keza")
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEUTRAL).performClick()
        // Lets the dialog opened by the neutral Forgot PIN button appear; which dialog opens
        // depends on whether a manager PIN is saved.
        idle()
        return activity
    }

    /** Types [pin] into the new-PIN dialog and saves; returns Keza's stored hash. */
    private fun saveNewPin(pin: String): String {
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<TextInputEditText>(R.id.pinInput)!!.setText(pin)
        // The old hash is read first so that awaitValue waits for a change, not just any value,
        // because the save runs on a Room thread.
        val before = runBlocking { profileDao.observeAll().first().single { it.nickname == "Keza" }.pinHash }
        edit.findViewById<View>(R.id.submitPinButton)!!.performClick()
        // If the hash never changes, the old hash comes back after ten seconds and the caller's
        // check fails.
        return awaitValue({ profileDao.observeAll().first().single { it.nickname == "Keza" }.pinHash }) { it != before }
    }

    /**
     * With no manager PIN saved, a warning dialog comes first, and its positive button leads to
     * the new-PIN dialog; the stored hash must then check against 246810.
     */
    @Test fun forgotPinWithoutManagerPinWarnsThenSetsANewPin() {
        forgotPin()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(BCrypt.checkpw("246810", saveNewPin("246810")))
        assertEquals("\u2705 PIN updated for Keza!", ShadowToast.getTextOfLatestToast())
    }

    /**
     * A two-digit PIN must be refused: the error shows, the dialog stays open, and the stored hash
     * still checks against 123456.
     */
    @Test fun aForgottenPinIsReplacedOnlyBySixDigits() {
        forgotPin()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        val edit = ShadowDialog.getLatestDialog() as AlertDialog
        edit.findViewById<TextInputEditText>(R.id.pinInput)!!.setText("12")
        edit.findViewById<View>(R.id.submitPinButton)!!.performClick()
        idle()
        assertEquals("PIN must be exactly 6 digits", edit.findViewById<TextInputLayout>(R.id.pinLayout)!!.error)
        assertTrue(edit.isShowing)
        assertTrue(BCrypt.checkpw("123456", runBlocking { profileDao.observeAll().first().single { it.nickname == "Keza" }.pinHash }))
    }

    /**
     * With manager PIN 999999 saved, 000000 shows the error on the prompt, and the correct PIN
     * goes on to the new-PIN dialog.
     */
    @Test fun forgotPinAsksForTheManagerPinOnceOneIsSet() {
        prefs.saveManagerPin("999999")
        forgotPin()
        val prompt = ShadowDialog.getLatestDialog() as AlertDialog
        val field = prompt.findViewById<TextInputEditText>(R.id.nicknameField)!!
        field.setText("000000")
        prompt.findViewById<View>(R.id.confirmNicknameButton)!!.performClick()
        assertEquals("Incorrect manager PIN", prompt.findViewById<TextInputLayout>(R.id.nicknameInputLayout)!!.error)
        field.setText("999999")
        prompt.findViewById<View>(R.id.confirmNicknameButton)!!.performClick()
        idle()
        assertEquals("", saveNewPin(""))
    }

    /**
     * The nickname is typed with spaces around it yet is found as Ineza; the 9 to 12 chip must
     * store min 9 and max 12, and the PIN is kept only as a BCrypt hash that checks against
     * 112233.
     */
    @Test fun addingAProfileStoresItWithItsAgeRangeAndHashedPin() {
        val activity = profileSelect()
        activity.findViewById<View>(R.id.addProfileButton).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<TextInputEditText>(R.id.nicknameInput)!!.setText("  Ineza ")
        sheet.findViewById<View>(R.id.chipAges9to12)!!.performClick()
        sheet.findViewById<TextInputEditText>(R.id.pinInput)!!.setText("112233")
        sheet.findViewById<View>(R.id.saveButton)!!.performClick()
        val saved = awaitValue({ profileDao.observeAll().first() }) { list -> list.any { it.nickname == "Ineza" } }.single { it.nickname == "Ineza" }
        assertEquals(9 to 12, saved.ageGroupMin to saved.ageGroupMax)
        assertTrue(BCrypt.checkpw("112233", saved.pinHash))
        assertFalse(sheet.isShowing)
    }

    /**
     * The phone number is typed with spaces and still matches Keza's 0788000111, so the save is
     * refused with an error naming Keza, and the count stays at 2: the seeded profile plus Keza.
     */
    @Test fun aPhoneNumberAlreadyLinkedToAProfileIsRefused() {
        runBlocking { profileDao.insertProfile(ReaderProfileEntity(nickname = "Keza", avatarIndex = 1, ageGroupMin = 6, ageGroupMax = 8,
            phoneNumber = "0788000111")) }
        val activity = profileSelect()
        activity.findViewById<View>(R.id.addProfileButton).performClick()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<TextInputEditText>(R.id.nicknameInput)!!.setText("Ineza")
        sheet.findViewById<TextInputEditText>(R.id.phoneInput)!!.setText(" 0788000111 ")
        sheet.findViewById<View>(R.id.saveButton)!!.performClick()
        // The error can appear after the click returns, so the check waits for it.
        awaitValue({ sheet.findViewById<TextInputLayout>(R.id.phoneLayout)!!.error }) { it != null }
        assertTrue(sheet.findViewById<TextInputLayout>(R.id.phoneLayout)!!.error.toString().contains("Keza"))
        assertEquals(2, runBlocking { profileDao.observeAll().first().size })
    }

    /**
     * Keza's row shows the PIN badge; binding Amani's position into the same holder must rewrite
     * the nickname and hide the badge, so a reused view keeps nothing from the profile it showed
     * before.
     */
    @Test fun aRecycledRowShowsOnlyItsOwnProfilesBadges() {
        runBlocking { profileDao.insertProfile(ReaderProfileEntity(nickname = "Keza", avatarIndex = 1, ageGroupMin = 6, ageGroupMax = 8,
            pinHash = BCrypt.hashpw("123456", BCrypt.gensalt()))) }
        val activity = profileSelect()
        val list = rows(activity)
        val keza = awaitValue({ (0 until list.childCount).map { list.getChildAt(it) } }) { children ->
            children.any { it.findViewById<TextView>(R.id.nickname)?.text == "Keza" } }.first { it.findViewById<TextView>(R.id.nickname)?.text == "Keza" }
        assertEquals(View.VISIBLE, keza.findViewById<View>(R.id.pin).visibility)
        // The safe cast skips list items that are not ReaderProfile, and indexOfFirst gives
        // Amani's adapter position.
        val amani = activity.profileAdapter.currentList.indexOfFirst { (it as? com.sytavia.rwanda.domain.model.ReaderProfile)?.nickname == "Amani" }
        activity.profileAdapter.onBindViewHolder(list.getChildViewHolder(keza), amani)
        assertEquals("Amani", keza.findViewById<TextView>(R.id.nickname).text)
        assertEquals(View.GONE, keza.findViewById<View>(R.id.pin).visibility)
    }

    /**
     * Four inserts plus the seeded profile make five; at five the add button must go GONE while
     * the title stays the usual one.
     */
    @Test fun fiveProfilesHideTheAddButton() {
        runBlocking { repeat(4) { profileDao.insertProfile(ReaderProfileEntity(nickname = "Child $it", avatarIndex = 1, ageGroupMin = 3, ageGroupMax = 5)) } }
        val activity = profileSelect()
        assertEquals(View.GONE, awaitValue({ activity.findViewById<View>(R.id.addProfileButton).visibility }) { it == View.GONE })
        assertEquals(activity.getString(R.string.profile_select_title), activity.findViewById<TextView>(R.id.titleText).text)
    }

    /**
     * Confirming logout must empty the profile table, reset the selected id from 1 to -1 and
     * finish the activity; each result is awaited because it lands after the click.
     */
    @Test fun logoutRemovesEveryProfileAndClosesTheApp() {
        prefs.setSelectedProfileId(1L)
        val activity = profileSelect()
        shadowOf(activity).clickMenuItem(R.id.menu_logout)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue(awaitValue({ profileDao.observeAll().first() }) { it.isEmpty() }.isEmpty())
        assertEquals(-1L, awaitValue({ prefs.getSelectedProfileId() }) { it == -1L })
        assertTrue(awaitValue({ activity.isFinishing }) { it })
    }

    /**
     * The clock does not move between taps, so all three count as quick; two taps start nothing
     * and the third opens ManagerLoginActivity.
     */
    @Test fun threeQuickTapsOnTheLogoOpenTheManagerLogin() {
        val activity = profileSelect()
        val logo = activity.findViewById<View>(R.id.logoImage)
        repeat(2) { logo.performClick() }
        assertNull(nextStarted())
        logo.performClick()
        assertEquals(ManagerLoginActivity::class.java.name, nextStarted().component!!.className)
    }

    /**
     * The first activity starts with the window from the next hour to 24, the second with it from
     * 0 to 24; the first root must have exactly one extra child, the overlay.
     */
    @Test fun bedtimeLockCoversTheMainScreenOnlyInsideItsHours() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        prefs.prefs.edit().putBoolean("bedtime_lock_enabled", true)
            .putInt("bedtime_start_hour", hour + 1).putInt("bedtime_end_hour", 24).commit()
        val locked = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The first child of the content frame is the layout root, so the overlay is found by
        // comparing child counts, without needing its id.
        val root = locked.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        val overlays = root.childCount
        prefs.prefs.edit().putInt("bedtime_start_hour", 0).commit()
        val open = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val openRoot = open.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
        assertEquals(openRoot.childCount + 1, overlays)
    }

    /**
     * With the same settings, a down and up touch at the Library tab's centre goes through the
     * window's decor view, as a finger would, so a view above the bar can take it; the selection
     * must stay on Home.
     */
    @Test fun bedtimeLockTakesTheTabBarsTaps() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        prefs.prefs.edit().putBoolean("bedtime_lock_enabled", true)
            .putInt("bedtime_start_hour", hour + 1).putInt("bedtime_end_hour", 24).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = main.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        val tab = nav.findViewById<View>(R.id.libraryFragment)
        // These are the tab's window coordinates of its top-left corner, and half its width and
        // height are added to aim at its centre.
        val at = IntArray(2).also { tab.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            main.window.decorView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + tab.width / 2f, at[1] + tab.height / 2f, 0))
        idle()
        assertEquals(R.id.homeFragment, nav.selectedItemId)
    }
}
