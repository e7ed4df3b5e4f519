package com.sytavia.rwanda.profile

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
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
import java.util.Date
import java.util.Locale

/** The Profile tab and what it opens (settings, daily missions, kids' tasks, reading timetable), driven through its views. */
@RunWith(RobolectricTestRunner::class)
class ProfileAreaTest {
    private val app get() = RuntimeEnvironment.getApplication() as SytaViaApplication
    private val db get() = app.database
    private val prefs get() = PreferencesManager(app)
    private var profileId = -1L
    private lateinit var main: MainActivity

    @Before fun seededWithOwnProfile() = runBlocking {
        withTimeout(20_000) { while (db.bookDao().getAllBooks().first().size < 10 || db.profileDao().observeAll().first().isEmpty()) delay(50) }
        profileId = db.profileDao().insertProfile(ReaderProfileEntity(nickname = "Amani", avatarIndex = 2, ageGroupMin = 6, ageGroupMax = 8,
            readingXp = 150, readingCoins = 40, readingStreakDays = 3, totalReadingMinutes = 135, totalBooksRead = 4,
            earnedBadges = "first_book,streak_3days"))
        prefs.setSelectedProfileId(profileId)
    }

    /** Runs the main looper while Room works in the background, until [done] holds. */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    private fun settle() = until { true }.also { Thread.sleep(150); shadowOf(Looper.getMainLooper()).idle() }

    private fun profile() = runBlocking { db.profileDao().getById(profileId) }

    /** MainActivity with the Profile tab picked from its bottom navigation. */
    private fun profileTab(): Fragment {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.profileFragment).performClick()
        settle()
        val host = main.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return host.childFragmentManager.primaryNavigationFragment!!
    }

    /** Taps [button] on the Profile tab and returns the screen it shows under [tag]. */
    private fun open(button: Int, tag: String): DialogFragment {
        val tab = profileTab()
        until { tab.requireView().findViewById<TextView>(R.id.nicknameText).text.isNotEmpty() }
        tab.requireView().findViewById<View>(button).performClick()
        settle()
        return tab.parentFragmentManager.findFragmentByTag(tag) as DialogFragment
    }

    private fun Fragment.text(id: Int) = requireView().findViewById<TextView>(id).text.toString()
    private fun Fragment.click(id: Int) = requireView().findViewById<View>(id).performClick().also { settle() }
    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog
    private fun AlertDialog.press(which: Int) = getButton(which).performClick().also { settle() }
    private fun AlertDialog.type(id: Int, text: String) = findViewById<EditText>(id)!!.setText(text)
    private fun AlertDialog.pick(vararg rows: Int) = rows.forEach { listView.performItemClick(null, it, it.toLong()) }
    private fun toast() = ShadowToast.getTextOfLatestToast()
    private fun rows(screen: Fragment) = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).let { rv ->
        (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView } }

    // ── Profile tab ──────────────────────────────────────────────────────────

    @Test fun profileCardShowsTheSelectedProfile() {
        val tab = profileTab()
        until { tab.text(R.id.nicknameText) == "Amani" }
        assertEquals("Lv.2", tab.text(R.id.levelText))
        assertEquals("Story Explorer", tab.text(R.id.levelTitleText))
        assertEquals("150 / 300 XP", tab.text(R.id.xpText))
        assertEquals("40", tab.text(R.id.coinsText))
        assertEquals("\ud83d\udd25 3", tab.text(R.id.streakText))
        assertEquals("2h 15m", tab.text(R.id.readingTimeText))
        assertEquals("2 badges earned", tab.text(R.id.badgeCountText))
        assertEquals("Free Access (3 books/category)", tab.text(R.id.accessText))
        assertEquals(View.VISIBLE, tab.requireView().findViewById<View>(R.id.upgradeCard).visibility)
        assertEquals(View.GONE, tab.requireView().findViewById<View>(R.id.premiumBadge).visibility)
    }

    @Test fun upgradeOpensPremiumForTheProfileAndSwitchLeavesMain() {
        val tab = profileTab()
        tab.click(R.id.upgradeButton)
        val started = shadowOf(app).nextStartedActivity
        assertEquals(PremiumUnlockActivity::class.java.name, started.component!!.className)
        assertEquals(profileId, started.getLongExtra("profile_id", -1L))
        tab.click(R.id.switchProfileButton)
        assertTrue(main.isFinishing)
    }

    // ── Settings ─────────────────────────────────────────────────────────────

    @Test fun settingsShowsAndRenamesTheProfile() {
        val settings = open(R.id.editNameButton, "settings")
        until { settings.text(R.id.tvNickname) == "Amani" }
        assertEquals("No PIN set", settings.text(R.id.tvPinStatus))
        assertEquals("6\u20138 yrs", settings.text(R.id.tvAgeRange))
        settings.click(R.id.btnEditNickname)
        dialog().type(R.id.nicknameField, "  Keza ")
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        until { profile()!!.nickname == "Keza" }
        assertEquals("Keza", settings.text(R.id.tvNickname))
    }

    @Test fun blankNicknameIsRefusedInTheDialog() {
        val settings = open(R.id.editNameButton, "settings")
        settings.click(R.id.btnEditNickname)
        val d = dialog()
        d.type(R.id.nicknameField, "   ")
        d.press(DialogInterface.BUTTON_POSITIVE)
        assertTrue(d.isShowing)
        assertEquals("Amani", profile()!!.nickname)
    }

    private fun changePin(settings: Fragment, current: String, new: String, confirm: String) {
        settings.click(R.id.btnChangePin)
        val d = dialog()
        d.type(R.id.currentPinInput, current); d.type(R.id.newPinInput, new); d.type(R.id.confirmPinInput, confirm)
        d.press(DialogInterface.BUTTON_POSITIVE)
    }

    @Test fun pinIsSetThenChangedOnlyWithTheCurrentPin() {
        val settings = open(R.id.editNameButton, "settings")
        until { settings.text(R.id.tvNickname) == "Amani" }
        changePin(settings, "", "123456", "123456")
        until { profile()!!.pinHash.isNotEmpty() }
        assertTrue(BCrypt.checkpw("123456", profile()!!.pinHash))
        until { settings.text(R.id.tvPinStatus) == "PIN is set" }
        changePin(settings, "000000", "654321", "654321")
        until { toast() == "Current PIN is incorrect" }
        changePin(settings, "123456", "654321", "654321")
        until { BCrypt.checkpw("654321", profile()!!.pinHash) }
    }

    @Test fun newPinMustMatchItsConfirmationAndHaveSixDigits() {
        val settings = open(R.id.editNameButton, "settings")
        until { settings.text(R.id.tvNickname) == "Amani" }
        changePin(settings, "", "123456", "123465")
        assertEquals("New PIN and confirmation do not match", toast())
        changePin(settings, "", "1234", "1234")
        assertEquals("PIN must be 6 digits", toast())
        assertEquals("", profile()!!.pinHash)
    }

    @Test fun ageRangeIsPickedFromTheThreeGroups() {
        val settings = open(R.id.editNameButton, "settings")
        until { settings.text(R.id.tvNickname) == "Amani" }
        settings.click(R.id.btnAgeRange)
        dialog().pick(2)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        until { profile()!!.ageGroupMax == 12 }
        assertEquals(9, profile()!!.ageGroupMin)
        assertEquals("9\u201312 yrs", settings.text(R.id.tvAgeRange))
    }

    @Test fun preferredCategoriesThenReadingLanguageAreSaved() {
        val settings = open(R.id.editNameButton, "settings")
        until { settings.text(R.id.tvNickname) == "Amani" }
        settings.click(R.id.btnPreferences)
        val categories = runBlocking { db.categoryDao().getAllCategories().first() }
        dialog().pick(0, 2)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        dialog().pick(1)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        until { profile()!!.preferredLanguage == "rw" }
        assertEquals(listOf(categories[0].id, categories[2].id).joinToString(","), profile()!!.preferredCategories)
        assertTrue(toast().startsWith("\u2705 Preferences saved! Library will show"))
    }

    @Test fun appLanguageRadioStoresTheLanguage() {
        val settings = open(R.id.editNameButton, "settings")
        settings.click(R.id.langKinyarwanda)
        assertEquals("rw", prefs.prefs.getString("app_language", null))
    }

    @Test fun logoutClearsTheProfileAndOpensProfileSelect() {
        val settings = open(R.id.editNameButton, "settings")
        settings.click(R.id.btnLogout)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ProfileSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertEquals(-1L, prefs.getSelectedProfileId())
        assertEquals("Amani", profile()!!.nickname)
    }

    @Test fun resetEverythingDeletesProfilesAndRestartsOnboarding() {
        prefs.prefs.edit().putBoolean("onboarding_done", true).commit()
        val settings = open(R.id.editNameButton, "settings")
        settings.click(R.id.btnLogout)
        dialog().press(DialogInterface.BUTTON_NEUTRAL)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(runBlocking { db.profileDao().observeAll().first() }.isEmpty())
        assertFalse(prefs.prefs.getBoolean("onboarding_done", true))
        assertEquals(-1L, prefs.getSelectedProfileId())
    }

    @Test fun deleteProfileRemovesItAndOpensProfileSelect() {
        val settings = open(R.id.editNameButton, "settings")
        until { settings.text(R.id.tvNickname) == "Amani" }
        settings.click(R.id.btnDeleteProfile)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        until { shadowOf(app).peekNextStartedActivity() != null }
        assertEquals(ProfileSelectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertNull(profile())
        assertEquals(-1L, prefs.getSelectedProfileId())
    }

    // ── Daily missions ───────────────────────────────────────────────────────

    private fun mission(type: String, target: Int, current: Int, done: Boolean, coins: Int, date: String) =
        DailyMissionEntity(profileId = profileId, missionType = type, title = "$type!", description = "Do $type", targetCount = target,
            currentCount = current, isCompleted = done, coinsReward = coins, xpReward = 10, date = date)

    @Test fun dailyMissionsListTodaysMissionsAndTotals() {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        runBlocking { db.missionDao().insertAll(listOf(mission("READ_BOOK", 1, 1, true, 20, today),
            mission("READ_MINUTES", 10, 4, false, 10, today), mission("NEW_STREAK", 1, 1, true, 50, "2000-01-01"))) }
        val sheet = open(R.id.missionsButton, "missions")
        until { sheet.text(R.id.tvDoneCount).isNotEmpty() }
        val list = sheet.requireView().findViewById<android.view.ViewGroup>(R.id.missionList)
        assertEquals(2, list.childCount)
        assertEquals("4 / 10", list.getChildAt(1).findViewById<TextView>(R.id.missionProgress).text.toString())
        assertEquals("\ud83e\ude99 20 Coins Today", sheet.text(R.id.tvCoinsToday))
        assertEquals("\u2728 1 / 2 Done", sheet.text(R.id.tvDoneCount))
    }

    @Test fun dailyMissionsWithoutAnyTodayShowTheHint() {
        val sheet = open(R.id.missionsButton, "missions")
        val list = sheet.requireView().findViewById<android.view.ViewGroup>(R.id.missionList)
        until { list.childCount == 1 && (list.getChildAt(0) as? TextView)?.text?.startsWith("Open a book") == true }
    }

    // ── Kids' tasks ──────────────────────────────────────────────────────────

    private fun tasks() = runBlocking { db.readingSessionDao().getTasks(profileId).first() }

    private fun task(title: String, category: String, done: Boolean = false, xp: Int = 20) = runBlocking {
        db.readingSessionDao().insert(KidsTaskEntity(profileId = profileId, title = title, category = category, isCompleted = done, xpReward = xp))
    }

    @Test fun addTaskWithPriorityGivesItsXp() {
        val screen = open(R.id.tasksButton, "tasks")
        screen.click(R.id.addButton)
        val d = dialog()
        d.type(R.id.etTaskTitle, "Tidy the shelf")
        d.findViewById<Chip>(R.id.chipHigh)!!.performClick()
        d.findViewById<Chip>(R.id.chipCatHomework)!!.performClick()
        d.press(DialogInterface.BUTTON_POSITIVE)
        until { tasks().size == 1 }
        val added = tasks().single()
        assertEquals(listOf(3, 30, "homework"), listOf(added.priority, added.xpReward, added.category))
        until { rows(screen).size == 1 }
        assertEquals("1 pending", screen.text(R.id.pendingText))
    }

    @Test fun blankTaskTitleAddsNothing() {
        val screen = open(R.id.tasksButton, "tasks")
        screen.click(R.id.addButton)
        dialog().press(DialogInterface.BUTTON_POSITIVE)
        settle()
        assertTrue(tasks().isEmpty())
    }

    @Test fun categoryChipsFilterTheList() {
        task("Maths sheet", "homework"); task("Draw a lion", "creative"); task("Read a story", "reading")
        val screen = open(R.id.tasksButton, "tasks")
        until { rows(screen).size == 3 }
        screen.click(R.id.chipCreative)
        until { rows(screen).size == 1 }
        assertEquals("Draw a lion", rows(screen).single().findViewById<TextView>(R.id.title).text.toString())
        screen.click(R.id.chipAll)
        until { rows(screen).size == 3 }
    }

    @Test fun completingRewardsTheProfileAndUncompletingReopens() {
        task("Maths sheet", "homework", xp = 30)
        val screen = open(R.id.tasksButton, "tasks")
        until { rows(screen).size == 1 }
        rows(screen).single().findViewById<CompoundButton>(R.id.checkBox).performClick()
        until { tasks().single().isCompleted && profile()!!.readingXp == 180 }
        assertEquals(55, profile()!!.readingCoins)
        until { screen.text(R.id.pendingText) == "0 pending" }
        rows(screen).single().findViewById<CompoundButton>(R.id.checkBox).performClick()
        until { !tasks().single().isCompleted }
        until { screen.text(R.id.pendingText) == "1 pending" }
        assertEquals(180, profile()!!.readingXp)
    }

    @Test fun clearCompletedKeepsPendingTasks() {
        task("Done already", "general", done = true); task("Still to do", "general")
        val screen = open(R.id.tasksButton, "tasks")
        until { rows(screen).size == 2 }
        screen.click(R.id.clearButton)
        until { tasks().map { it.title } == listOf("Still to do") }
        until { rows(screen).size == 1 }
    }

    // ── Reading timetable ────────────────────────────────────────────────────

    private fun slots() = runBlocking { db.syncStatusDao().getSchedules(profileId).first() }

    @Test fun addSlotOnTheSelectedDay() {
        val screen = open(R.id.timetableButton, "timetable")
        screen.click(R.id.chipWednesday)
        screen.click(R.id.btnAddSlot)
        val d = dialog()
        d.type(R.id.etSlotLabel, "Bedtime story")
        d.press(DialogInterface.BUTTON_POSITIVE)
        until { slots().size == 1 }
        val slot = slots().single()
        assertEquals(listOf(3, 7, 0, 30, "Bedtime story"), listOf(slot.dayOfWeek, slot.startHour, slot.startMinute, slot.durationMinutes, slot.label))
        until { rows(screen).size == 1 }
        val row = rows(screen).single()
        assertEquals("07:00", row.findViewById<TextView>(R.id.tvTime).text.toString())
        assertEquals("07:30", row.findViewById<TextView>(R.id.tvEndTime).text.toString())
    }

    @Test fun dayChipsShowThatDaysSlots() {
        runBlocking {
            db.syncStatusDao().insert(ReadingScheduleEntity(profileId = profileId, dayOfWeek = 1, startHour = 7, startMinute = 0, durationMinutes = 20, label = "Morning"))
            db.syncStatusDao().insert(ReadingScheduleEntity(profileId = profileId, dayOfWeek = 5, startHour = 18, startMinute = 0, durationMinutes = 20, label = "Friday"))
        }
        val screen = open(R.id.timetableButton, "timetable")
        until { rows(screen).size == 1 }
        assertEquals("Morning", rows(screen).single().findViewById<TextView>(R.id.tvSlotLabel).text.toString())
        screen.click(R.id.chipFriday)
        until { rows(screen).singleOrNull()?.findViewById<TextView>(R.id.tvSlotLabel)?.text?.toString() == "Friday" }
        screen.click(R.id.chipTuesday)
        until { rows(screen).isEmpty() }
        assertEquals(View.VISIBLE, screen.requireView().findViewById<View>(R.id.emptyLayout).visibility)
    }

    @Test fun slotIsToggledThenDeleted() {
        runBlocking { db.syncStatusDao().insert(ReadingScheduleEntity(profileId = profileId, dayOfWeek = 1, startHour = 7, startMinute = 0, durationMinutes = 20)) }
        val screen = open(R.id.timetableButton, "timetable")
        until { rows(screen).size == 1 }
        rows(screen).single().findViewById<CompoundButton>(R.id.switchSlot).performClick()
        until { !slots().single().isEnabled }
        rows(screen).single().findViewById<View>(R.id.btnDeleteSlot).performClick()
        until { slots().isEmpty() }
        assertEquals("Reading slot removed", toast())
        until { rows(screen).isEmpty() }
    }
}
