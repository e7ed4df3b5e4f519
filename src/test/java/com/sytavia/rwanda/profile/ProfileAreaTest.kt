/*
 * Drives the Profile tab of MainActivity and the screens it opens, under Robolectric, against the
 * app's real Room database. Before each test, the setup waits for the app's own seeding, inserts
 * the profile "Amani" and selects it through PreferencesManager. Each test then builds
 * MainActivity, taps through views and AlertDialogs, and checks both the shown text and the rows
 * read back from the DAOs. Room writes finish off the main thread, so the helpers alternate idling
 * the main looper with real sleeps until a condition holds. Screens opened from the tab are found
 * by tag in the tab's parent fragment manager.
 */
package com.sytavia.rwanda.profile

import android.app.Activity
import android.app.TimePickerDialog
import android.content.DialogInterface.BUTTON_NEUTRAL
import android.content.DialogInterface.BUTTON_POSITIVE
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.sytavia.rwanda.R
import com.sytavia.rwanda.SytaViaApplication
import com.sytavia.rwanda.data.local.entity.DailyMissionEntity
import com.sytavia.rwanda.data.local.entity.KidsTaskEntity
import com.sytavia.rwanda.data.local.entity.ReaderProfileEntity
import com.sytavia.rwanda.data.local.entity.ReadingScheduleEntity
import com.sytavia.rwanda.presentation.main.MainActivity
import com.sytavia.rwanda.presentation.premium.PremiumUnlockActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.splash.SplashActivity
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
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** The Profile tab and what it opens (settings, daily missions, kids' tasks, reading timetable), driven through its views. */
@RunWith(RobolectricTestRunner::class)
class ProfileAreaTest {
    /**
     * These are getters, so each use reads the application Robolectric made for the running test,
     * and prefs builds a new PreferencesManager on every access.
     */
    private val app get() = RuntimeEnvironment.getApplication() as SytaViaApplication
    private val db get() = app.database
    private val prefs get() = PreferencesManager(app)
    /**
     * Set in the setup from the row id that insertProfile returns. Tests insert their own
     * missions, tasks and slots under this id.
     */
    private var profileId = -1L
    /**
     * Assigned only by profileTab, so only tests that go through profileTab or open may read it.
     */
    private lateinit var main: MainActivity

    /**
     * Waiting for at least 10 books and one seeded profile keeps the insert from racing the app's
     * seeding. The 20-second timeout fails the test if seeding stalls.
     */
    @Before fun seededWithOwnProfile() = runBlocking {
        withTimeout(20_000) { while (db.bookDao().getAllBooks().first().size < 10 || db.profileDao().observeAll().first().isEmpty()) delay(50) }
        // These values feed the derived card text checked later: 150 XP shows as level 2 of 300,
        // 135 minutes as 2h 15m, and two comma-separated badges as "2 badges earned".
        profileId = db.profileDao().insertProfile(ReaderProfileEntity(nickname = "Amani", avatarIndex = 2, ageGroupMin = 6, ageGroupMax = 8,
            readingXp = 150, readingCoins = 40, readingStreakDays = 3, totalReadingMinutes = 135, earnedBadges = "first_book,streak_3days"))
        // Selecting the new row makes every screen load Amani rather than the seeded profile.
        prefs.setSelectedProfileId(profileId)
    }

    /** Runs the main looper while Room works in the background, until [done] holds. */
    private fun until(done: () -> Boolean) {
        // The deadline is 10 seconds of real time. When it passes, check throws
        // IllegalStateException("timed out") and the test fails.
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            // idle runs the tasks already queued on the main looper, such as results posted back
            // from Room. The sleep below gives the background threads time to post more.
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /**
     * Used after taps, with no condition to wait on. The second idle picks up work that background
     * threads posted during the 150 ms sleep.
     */
    private fun settle() { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(150); shadowOf(Looper.getMainLooper()).idle() }
    /**
     * Returns null once the row is deleted, which the delete test relies on.
     */
    private fun profile() = runBlocking { db.profileDao().getById(profileId) }

    /** MainActivity with the Profile tab picked from its bottom navigation. */
    private fun profileTab(): Fragment {
        // setup() takes the activity through create, start and resume. Clicking the
        // bottom-navigation item then switches to the Profile destination.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.profileFragment).performClick()
        settle()
        // The visible tab is the primary navigation fragment of the one NavHostFragment. single()
        // and !! fail the test if either is missing.
        return main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single().childFragmentManager.primaryNavigationFragment!!
    }

    /** Taps [button] on the loaded Profile tab and returns the screen it shows under [tag]. */
    private fun open(button: Int, tag: String): Fragment {
        // Waiting for a nickname means the profile has loaded before the button is tapped.
        val tab = profileTab()
        until { tab.text(R.id.nicknameText).isNotEmpty() }
        tab.click(button)
        // Screens are shown under a tag in the nav host's child fragment manager, which is the
        // tab's parent. An absent tag fails through !!.
        return tab.parentFragmentManager.findFragmentByTag(tag)!!
    }

    /**
     * The settings screen counts as loaded once it shows the seeded nickname.
     */
    private fun settings() = open(R.id.editNameButton, "settings").also { s -> until { s.text(R.id.tvNickname) == "Amani" } }
    private fun Fragment.find(id: Int) = requireView().findViewById<View>(id)
    private fun Fragment.text(id: Int) = (find(id) as TextView).text.toString()
    /**
     * Every click settles afterwards, so the dialog or fragment transaction it starts has already
     * run when the next line looks for it.
     */
    private fun Fragment.click(id: Int) = find(id).performClick().also { settle() }
    /**
     * This is the most recent dialog shown anywhere in the test. The cast fails if that dialog is
     * not an AlertDialog.
     */
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.press(which: Int) = getButton(which).performClick().also { settle() }
    private fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    /**
     * Clicks list rows by position, which serves both single-choice and multi-choice dialogs. For
     * example, pick(0, 2) checks the first and third rows.
     */
    private fun AlertDialog.pick(vararg rows: Int) = rows.forEach { listView.performItemClick(null, it, it.toLong()) }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    /**
     * findViewHolderForAdapterPosition has no holder for rows that were not laid out, and !! turns
     * that into a failure. The helper therefore suits short lists only.
     */
    private fun rows(screen: Fragment) = (screen.find(R.id.recyclerView) as RecyclerView).let { rv ->
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView } }
    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    /**
     * Takes the next started activity off the shadow's queue, whereas peekNextStartedActivity only
     * looks at it.
     */
    private fun started() = shadowOf(app).nextStartedActivity?.component?.className

    /**
     * A profile with no premium access shows the free-access line, a visible upgrade card and a
     * hidden premium badge.
     */
    @Test fun profileCardShowsTheSelectedProfile() {
        val tab = profileTab()
        until { tab.text(R.id.nicknameText) == "Amani" }
        val shown = listOf(R.id.levelText, R.id.levelTitleText, R.id.xpText, R.id.coinsText, R.id.streakText, R.id.readingTimeText,
            R.id.badgeCountText, R.id.accessText).map { tab.text(it) }
        assertEquals(listOf("Lv.2", "Story Explorer", "150 / 300 XP", "40", "\ud83d\udd25 3", "2h 15m", "2 badges earned",
            "Free Access (3 books/category)"), shown)
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(tab.find(R.id.upgradeCard).visibility, tab.find(R.id.premiumBadge).visibility))
    }

    /**
     * The upgrade button passes the profile id to PremiumUnlockActivity. Delivering its RESULT_OK
     * must reload the card, and switching profiles finishes MainActivity.
     */
    @Test fun upgradeOpensPremiumAndReloadsOnItsResultSwitchLeavesMain() {
        val tab = profileTab()
        tab.click(R.id.upgradeButton)
        val premium = shadowOf(app).nextStartedActivity
        assertEquals(PremiumUnlockActivity::class.java.name, premium.component!!.className)
        assertEquals(profileId, premium.getLongExtra("profile_id", -1L))
        // The coins are written behind the screen's back, so seeing 45 (40 + 5) proves that the
        // result triggered a reload.
        runBlocking { db.profileDao().addCoins(profileId, 5) }
        shadowOf(main).receiveResult(premium, Activity.RESULT_OK, null)
        until { tab.text(R.id.coinsText) == "45" }
        tab.click(R.id.switchProfileButton)
        assertTrue(main.isFinishing)
    }

    /**
     * This test calls tab.click directly, because open would wait for a nickname that never loads
     * without a selected profile.
     */
    @Test fun withoutASelectedProfileNothingIsLoaded() {
        prefs.setSelectedProfileId(-1L)
        val tab = profileTab()
        tab.click(R.id.missionsButton)
        val sheet = tab.parentFragmentManager.findFragmentByTag("missions")!!
        assertEquals("", tab.text(R.id.nicknameText))
        assertTrue(sheet.text(R.id.tvMissionDate).isNotEmpty())
        // The missions sheet still shows a date, but it lists no rows.
        assertEquals(0, (sheet.find(R.id.missionList) as ViewGroup).childCount)
    }

    /**
     * "  Keza " is saved as "Keza", so the dialog trims its input. The age range shows min and max
     * from the row, 6 and 8.
     */
    @Test fun settingsShowsAndRenamesTheProfile() {
        val settings = settings()
        assertEquals(listOf("No PIN set", "6\u20138 yrs"), listOf(settings.text(R.id.tvPinStatus), settings.text(R.id.tvAgeRange)))
        settings.click(R.id.btnEditNickname)
        dialog().type(R.id.nicknameField, "  Keza ")
        dialog().press(BUTTON_POSITIVE)
        until { profile()!!.nickname == "Keza" }
        assertEquals("Keza", settings.text(R.id.tvNickname))
    }

    /**
     * The detach destroys the view while the fragment and its viewModel stay alive. A profile
     * change that arrives with no view must not throw, and reattaching rebuilds the view from the
     * current profile.
     */
    @Test fun settingsWithoutItsViewIgnoresProfileChangesUntilShownAgain() {
        val settings = settings() as app.profile.SettingsFragment
        val crashes = mutableListOf<Throwable>()
        val handler = Thread.currentThread().uncaughtExceptionHandler
        // Catches exceptions thrown on the test thread, which also runs the main looper, so a
        // crash in a view update ends up in crashes instead of killing the test.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            settings.parentFragmentManager.beginTransaction().detach(settings).commitNow()
            settings.viewModel.updateAvatar(5)
            until { profile()!!.avatarIndex == 5 }
            settle()
        } finally { Thread.currentThread().uncaughtExceptionHandler = handler }
        assertEquals(emptyList<Throwable>(), crashes)
        settings.parentFragmentManager.beginTransaction().attach(settings).commitNow()
        until { settings.text(R.id.tvNickname) == "Amani" }
    }

    /**
     * Fills the current, new and confirmation PIN fields of the change-PIN dialog and presses OK.
     */
    private fun changePin(settings: Fragment, current: String, new: String, confirm: String) {
        settings.click(R.id.btnChangePin)
        val d = dialog()
        d.type(R.id.currentPinInput, current); d.type(R.id.newPinInput, new); d.type(R.id.confirmPinInput, confirm)
        d.press(BUTTON_POSITIVE)
    }

    /**
     * The first PIN is set with an empty current PIN because none exists yet, and it is stored as
     * a BCrypt hash. A wrong current PIN is refused with a toast, and only the right one replaces
     * the hash.
     */
    @Test fun pinIsSetThenChangedOnlyWithTheCurrentPin() {
        val settings = settings()
        changePin(settings, "", "123456", "123456")
        // The wait covers both the stored hash and the status label, since each updates on its
        // own.
        until { profile()!!.pinHash.isNotEmpty() && settings.text(R.id.tvPinStatus) == "PIN is set" }
        assertTrue(BCrypt.checkpw("123456", profile()!!.pinHash))
        changePin(settings, "000000", "654321", "654321")
        until { toast() == "Current PIN is incorrect" }
        changePin(settings, "123456", "654321", "654321")
        until { BCrypt.checkpw("654321", profile()!!.pinHash) }
    }

    /**
     * Each refusal leaves the row untouched, as the last line checks: the nickname stays Amani and
     * the PIN hash stays empty.
     */
    @Test fun blankNicknameAndBadNewPinsAreRefused() {
        val settings = settings()
        settings.click(R.id.btnEditNickname)
        val d = dialog()
        d.type(R.id.nicknameField, "   ")
        d.press(BUTTON_POSITIVE)
        // The dialog is still open after OK, so a blank name keeps the dialog up instead of
        // dismissing it.
        assertTrue(d.isShowing)
        changePin(settings, "", "123456", "123465")
        assertEquals("New PIN and confirmation do not match", toast())
        changePin(settings, "", "1234", "1234")
        // A 4-digit PIN is refused by length even though it matches its confirmation.
        assertEquals("PIN must be 6 digits", toast())
        assertEquals(listOf("Amani", ""), profile()!!.let { listOf(it.nickname, it.pinHash) })
    }

    /**
     * Row 2 of the age-group list stores min 9 and max 12 and shows them as "9–12 yrs".
     */
    @Test fun ageRangeIsPickedFromTheThreeGroups() {
        val settings = settings()
        settings.click(R.id.btnAgeRange)
        dialog().pick(2)
        dialog().press(BUTTON_POSITIVE)
        until { profile()!!.ageGroupMax == 12 }
        assertEquals(9, profile()!!.ageGroupMin)
        assertEquals("9\u201312 yrs", settings.text(R.id.tvAgeRange))
    }

    /**
     * Preferences take two dialogs: a category multi-choice, then a language single-choice.
     * Categories are stored as their ids in list order joined by a comma, for example "id0,id2"
     * for rows 0 and 2.
     */
    @Test fun preferredCategoriesThenReadingLanguageAreSaved() {
        val settings = settings()
        val categories = runBlocking { db.categoryDao().getAllCategories().first() }
        settings.click(R.id.btnPreferences)
        dialog().pick(0)
        dialog().press(BUTTON_POSITIVE)
        dialog().press(AlertDialog.BUTTON_NEGATIVE) // Back: the category picker again
        // The reopened picker has one row for each category in the database.
        assertEquals(categories.size, dialog().listView.adapter.count)
        dialog().pick(0, 2)
        dialog().press(BUTTON_POSITIVE)
        dialog().pick(1)
        dialog().press(BUTTON_POSITIVE)
        // The language is the last choice made, so the test waits for it before reading the
        // categories.
        until { profile()!!.preferredLanguage == "rw" }
        assertEquals("${categories[0].id},${categories[2].id}", profile()!!.preferredCategories)
        assertTrue(toast().startsWith("\u2705 Preferences saved! Library will show"))
    }

    /**
     * The radio writes "rw" under "app_language". The second open builds a new MainActivity, and
     * its settings screen shows the radio checked.
     */
    @Test fun appLanguageRadioStoresTheLanguage() {
        open(R.id.editNameButton, "settings").click(R.id.langKinyarwanda)
        assertEquals("rw", prefs.prefs.getString("app_language", null))
        assertTrue((open(R.id.editNameButton, "settings").find(R.id.langKinyarwanda) as RadioButton).isChecked)
    }

    /**
     * Each profile gets its own avatar. Index n is shown as drawable avatar_{n+1}, so index 5
     * shows avatar_6.
     */
    @Test fun avatarPickedForEachProfileIsStoredAndShown() {
        val other = runBlocking { db.profileDao().insertProfile(ReaderProfileEntity(nickname = "Keza", avatarIndex = 0, ageGroupMin = 3, ageGroupMax = 5)) }
        for ((id, avatar) in listOf(profileId to 5, other to 9)) {
            prefs.setSelectedProfileId(id)
            val tab = profileTab()
            until { tab.text(R.id.nicknameText).isNotEmpty() }
            tab.click(R.id.changeAvatarButton)
            dialog().pick(avatar)
            until { runBlocking { db.profileDao().getById(id)!!.avatarIndex } == avatar }
            settle()
            val image = (tab.find(R.id.avatarImage) as ImageView).drawable
            assertEquals(tab.resources.getIdentifier("avatar_${avatar + 1}", "drawable", app.packageName), shadowOf(image).createdFromResId)
        }
        // Amani keeps index 5 after Keza picks 9, so the change applies only to the selected
        // profile.
        assertEquals(listOf(5, "Amani"), profile()!!.let { listOf(it.avatarIndex, it.nickname) })
    }

    /**
     * The lock is set from the dialog's switch and hour pickers, with the start one hour from now
     * and the end at 23. With the lock on, the activity shows a view with the text "Bedtime
     * Reading Lock", and with it off the text is gone.
     */
    @Test fun parentalControlsTurnTheBedtimeLockOnAndOff() {
        val hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY)
        // Built through a controller rather than profileTab, so setLock can reach the activity's
        // own views each time.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        fun setLock(on: Boolean, start: Int) {
            controller.get().findViewById<View>(R.id.profileFragment).performClick()
            settle()
            controller.get().findViewById<View>(R.id.parentalControlsButton).performClick()
            val d = dialog()
            d.findViewById<CompoundButton>(R.id.bedtimeLockSwitch)!!.isChecked = on
            d.findViewById<NumberPicker>(R.id.startHourPicker)!!.value = start
            d.findViewById<NumberPicker>(R.id.endHourPicker)!!.value = 23
            d.press(BUTTON_POSITIVE)
        }
        fun locked() = ArrayList<View>().also {
            controller.get().window.decorView.findViewsWithText(it, "Bedtime Reading Lock", View.FIND_VIEWS_WITH_TEXT) }.isNotEmpty()
        // At 23:xx the start hour wraps to 0 through the modulo.
        setLock(true, (hour + 1) % 24)
        assertTrue(locked())
        // The chosen hours are kept in preferences under bedtime_start_hour and bedtime_end_hour.
        assertEquals(listOf((hour + 1) % 24, 23), listOf(prefs.prefs.getInt("bedtime_start_hour", -1), prefs.prefs.getInt("bedtime_end_hour", -1)))
        setLock(false, 0)
        assertFalse(locked())
    }

    /**
     * Logging out clears the selected id to -1 and opens ProfileSelectActivity. The profile row
     * itself stays in the database.
     */
    @Test fun logoutClearsTheProfileAndOpensProfileSelect() {
        open(R.id.editNameButton, "settings").click(R.id.btnLogout)
        dialog().press(BUTTON_POSITIVE)
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ProfileSelectActivity::class.java.name, started())
        assertEquals(-1L, prefs.getSelectedProfileId())
        assertEquals("Amani", profile()!!.nickname)
    }

    /**
     * The neutral button of the logout dialog opens a second confirmation. Its OK deletes every
     * profile, resets onboarding and starts SplashActivity.
     */
    @Test fun resetEverythingDeletesProfilesAndRestartsOnboarding() {
        // commit() writes synchronously, so the flag is stored before the reset runs.
        prefs.prefs.edit().putBoolean("onboarding_done", true).commit()
        open(R.id.editNameButton, "settings").click(R.id.btnLogout)
        dialog().press(BUTTON_NEUTRAL)
        dialog().press(BUTTON_POSITIVE)
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, started())
        assertTrue(runBlocking { db.profileDao().observeAll().first() }.isEmpty())
        // With true as the default, false comes back only if false was stored, so the reset wrote
        // the flag rather than leaving it.
        assertFalse(prefs.prefs.getBoolean("onboarding_done", true))
        assertEquals(-1L, prefs.getSelectedProfileId())
    }

    /**
     * Unlike logout, deleting the profile removes its row, and the selection is cleared as well.
     */
    @Test fun deleteProfileRemovesItAndOpensProfileSelect() {
        settings().click(R.id.btnDeleteProfile)
        dialog().press(BUTTON_POSITIVE)
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ProfileSelectActivity::class.java.name, started())
        assertNull(profile())
        assertEquals(-1L, prefs.getSelectedProfileId())
    }

    /**
     * Builds a mission for the test profile: the title is the type, the reward is 10 XP, and the
     * given counts, coins and date are used as passed.
     */
    private fun mission(type: String, target: Int, current: Int, done: Boolean, coins: Int, date: String) =
        DailyMissionEntity(profileId = profileId, missionType = type, title = type, description = "Do $type", targetCount = target,
            currentCount = current, isCompleted = done, coinsReward = coins, xpReward = 10, date = date)

    /**
     * Only today's rows are listed, and the 2000-01-01 row is left out. Coins today is 20: the
     * reward of the one completed mission dated today. The 10-coin mission is unfinished and the
     * 50-coin one is from another day.
     */
    @Test fun dailyMissionsListTodaysMissionsAndTotals() {
        // The same yyyy-MM-dd pattern as the date the screen filters on.
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        runBlocking { db.missionDao().insertAll(listOf(mission("READ_BOOK", 1, 1, true, 20, today),
            mission("READ_MINUTES", 10, 4, false, 10, today), mission("NEW_STREAK", 1, 1, true, 50, "2000-01-01"))) }
        val sheet = open(R.id.missionsButton, "missions")
        until { sheet.text(R.id.tvDoneCount).isNotEmpty() }
        val list = sheet.find(R.id.missionList) as ViewGroup
        assertEquals(2, list.childCount)
        // Progress shows as current / target, which is 4 and 10 here.
        assertEquals("4 / 10", list.getChildAt(1).text(R.id.missionProgress))
        assertEquals("\ud83e\ude99 20 Coins Today", sheet.text(R.id.tvCoinsToday))
        assertEquals("\u2728 1 / 2 Done", sheet.text(R.id.tvDoneCount))
    }

    @Test fun dailyMissionsWithoutAnyTodayShowTheHint() {
        val list = open(R.id.missionsButton, "missions").find(R.id.missionList) as ViewGroup
        // With no mission dated today, the list holds a single TextView hint.
        until { list.childCount == 1 && (list.getChildAt(0) as TextView).text.startsWith("Open a book") }
    }

    /**
     * Tasks are read through readingSessionDao, for the test profile only.
     */
    private fun tasks() = runBlocking { db.readingSessionDao().getTasks(profileId).first() }

    /**
     * A pending 20-XP task unless told otherwise.
     */
    private fun task(title: String, category: String, done: Boolean = false, xp: Int = 20) = runBlocking {
        db.readingSessionDao().insert(KidsTaskEntity(profileId = profileId, title = title, category = category, isCompleted = done, xpReward = xp))
    }

    /**
     * The high-priority chip stores priority 3 and a 30 XP reward. The homework chip stores the
     * category "homework".
     */
    @Test fun addTaskWithPriorityGivesItsXp() {
        val screen = open(R.id.tasksButton, "tasks")
        screen.click(R.id.addButton)
        val d = dialog()
        d.type(R.id.etTaskTitle, "Tidy the shelf")
        d.findViewById<View>(R.id.chipHigh)!!.performClick()
        d.findViewById<View>(R.id.chipCatHomework)!!.performClick()
        d.press(BUTTON_POSITIVE)
        until { tasks().size == 1 && rows(screen).size == 1 }
        val added = tasks().single()
        assertEquals(listOf(3, 30, "homework"), listOf(added.priority, added.xpReward, added.category))
        assertEquals("1 pending", screen.text(R.id.pendingText))
    }

    /**
     * Pressing OK with no title stores no task.
     */
    @Test fun blankTaskTitleAddsNothing() {
        val screen = open(R.id.tasksButton, "tasks")
        screen.click(R.id.addButton)
        dialog().press(BUTTON_POSITIVE)
        settle()
        assertTrue(tasks().isEmpty())
    }

    /**
     * The creative chip leaves only the creative task, and the all chip brings back all three.
     */
    @Test fun categoryChipsFilterTheList() {
        task("Maths sheet", "homework"); task("Draw a lion", "creative"); task("Read a story", "reading")
        val screen = open(R.id.tasksButton, "tasks")
        until { rows(screen).size == 3 }
        screen.click(R.id.chipCreative)
        until { rows(screen).size == 1 }
        assertEquals("Draw a lion", rows(screen).single().text(R.id.title))
        screen.click(R.id.chipAll)
        until { rows(screen).size == 3 }
    }

    /**
     * Completing a 30-XP task adds 30 XP (150 to 180) and 15 coins (40 to 55). Unchecking it
     * reopens the task but keeps the XP already given.
     */
    @Test fun completingRewardsTheProfileAndUncompletingReopens() {
        task("Maths sheet", "homework", xp = 30)
        val screen = open(R.id.tasksButton, "tasks")
        until { rows(screen).size == 1 }
        rows(screen).single().findViewById<CompoundButton>(R.id.checkBox).performClick()
        until { tasks().single().isCompleted && profile()!!.readingXp == 180 && screen.text(R.id.pendingText) == "0 pending" }
        assertEquals(55, profile()!!.readingCoins)
        rows(screen).single().findViewById<CompoundButton>(R.id.checkBox).performClick()
        until { !tasks().single().isCompleted && screen.text(R.id.pendingText) == "1 pending" }
        assertEquals(180, profile()!!.readingXp)
    }

    /**
     * Clearing removes the completed task and keeps the pending one.
     */
    @Test fun clearCompletedKeepsPendingTasks() {
        task("Done already", "general", done = true); task("Still to do", "general")
        val screen = open(R.id.tasksButton, "tasks")
        until { rows(screen).size == 2 }
        screen.click(R.id.clearButton)
        until { tasks().map { it.title } == listOf("Still to do") && rows(screen).size == 1 }
    }

    /**
     * Schedules are read through syncStatusDao, for the test profile only.
     */
    private fun slots() = runBlocking { db.syncStatusDao().getSchedules(profileId).first() }
    /**
     * Every slot starts at 07:00 and lasts 20 minutes, so tests vary only the day and the label.
     */
    private fun slot(day: Int, label: String) = runBlocking {
        db.syncStatusDao().insert(ReadingScheduleEntity(profileId = profileId, dayOfWeek = day, startHour = 7, startMinute = 0, durationMinutes = 20, label = label))
    }

    /**
     * The Wednesday chip stores dayOfWeek 3, and spinner position 3 stores 45 minutes. The end
     * time is 19:45 + 45 = 20:30.
     */
    @Test fun addSlotOnTheSelectedDay() {
        val screen = open(R.id.timetableButton, "timetable")
        screen.click(R.id.chipWednesday)
        screen.click(R.id.btnAddSlot)
        val d = dialog()
        d.type(R.id.etSlotLabel, "Bedtime story")
        d.findViewById<Spinner>(R.id.spinnerDuration)!!.setSelection(3)
        d.findViewById<View>(R.id.tvSlotTime)!!.performClick()
        (ShadowDialog.getLatestDialog() as TimePickerDialog).run { updateTime(19, 45); getButton(BUTTON_POSITIVE).performClick() }
        settle()
        assertEquals("19:45", d.findViewById<TextView>(R.id.tvSlotTime)!!.text.toString())
        d.press(BUTTON_POSITIVE)
        until { slots().size == 1 && rows(screen).size == 1 }
        val s = slots().single()
        assertEquals(listOf(3, 19, 45, 45, "Bedtime story"), listOf(s.dayOfWeek, s.startHour, s.startMinute, s.durationMinutes, s.label))
        assertEquals("20:30", rows(screen).single().text(R.id.tvEndTime))
    }

    /**
     * The day-1 slot shows as soon as the screen opens, so the screen starts on day 1. Friday is
     * day 5, and Tuesday, with no slots, shows the empty layout.
     */
    @Test fun dayChipsShowThatDaysSlots() {
        slot(1, "Morning"); slot(5, "Friday")
        val screen = open(R.id.timetableButton, "timetable")
        until { rows(screen).map { it.text(R.id.tvSlotLabel) } == listOf("Morning") }
        screen.click(R.id.chipFriday)
        until { rows(screen).map { it.text(R.id.tvSlotLabel) } == listOf("Friday") }
        screen.click(R.id.chipTuesday)
        until { rows(screen).isEmpty() }
        assertEquals(View.VISIBLE, screen.find(R.id.emptyLayout).visibility)
    }

    /**
     * An empty label is accepted. The switch stores isEnabled false, and the delete button removes
     * the row and shows a toast.
     */
    @Test fun slotIsToggledThenDeleted() {
        slot(1, "")
        val screen = open(R.id.timetableButton, "timetable")
        until { rows(screen).size == 1 }
        rows(screen).single().findViewById<View>(R.id.switchSlot).performClick()
        until { !slots().single().isEnabled }
        rows(screen).single().findViewById<View>(R.id.btnDeleteSlot).performClick()
        until { slots().isEmpty() && rows(screen).isEmpty() }
        assertEquals("Reading slot removed", toast())
    }
}
