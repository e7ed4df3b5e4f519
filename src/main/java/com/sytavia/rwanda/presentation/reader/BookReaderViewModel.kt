/*
 * Drives a book reader screen for one profile. It holds the open book, current page, bookmark flag
 * and read-aloud flag as state flows, and sends one-off reward events through a shared flow.
 * loadBook must run first: it sets profileId, which the later DAO and repository calls key on,
 * then seeds missions, restores the page, publishes the book and updates the streak, in that
 * order, inside one coroutine. Page changes go from setCurrentPage to ReadingProgressUpdater,
 * which calls back in through updateCurrentPage and the companion's static reward steps.
 */
package com.sytavia.rwanda.presentation.reader

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.sytavia.rwanda.data.local.entity.DailyMissionEntity
import com.sytavia.rwanda.data.local.entity.ReadingProgressEntity
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.ReaderProfile
import dagger.hilt.android.lifecycle.HiltViewModel
import dao.BookmarkDao
import app.data.dao.MissionDao
import dao.ReadingProgressDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.reader.BadgeEarned
import app.reader.BookmarkToggler
import app.reader.CoinsEarned
import app.reader.LevelUp
import app.reader.MissionCompleted
import app.reader.ReaderEvent as RewardEvent
import app.reader.ReadingProgressUpdater
import repository.BookRepository
import repository.ProfileRepository

@HiltViewModel
class BookReaderViewModel @Inject constructor(
    val bookRepository: BookRepository,
    val profileRepository: ProfileRepository,
    val progressDao: ReadingProgressDao,
    val bookmarkDao: BookmarkDao,
    private val missionDao: MissionDao
) : ViewModel() {

    /**
     * Null until loadBook's coroutine fetches the book; setCurrentPage saves no progress while it
     * is null.
     */
    private val _book = MutableStateFlow<Book?>(null)
    val book: StateFlow<Book?> = _book.asStateFlow()

    /**
     * Starts at 0; restoreProgress overwrites it with the saved page when a progress row exists.
     */
    private val _currentPage = MutableStateFlow(0)
    val currentPage: StateFlow<Int> = _currentPage.asStateFlow()

    private val _bookmarked = MutableStateFlow(false)
    val bookmarked: StateFlow<Boolean> = _bookmarked.asStateFlow()

    private val _finished = MutableStateFlow(false)
    val finished: StateFlow<Boolean> = _finished.asStateFlow()

    // One-off reward events: level ups, badges, completed missions and coins
    private val _rewardEvents = MutableSharedFlow<RewardEvent>(extraBufferCapacity = 8)
    /**
     * With no replay and a buffer of 8, events emitted while nobody collects are dropped. emit
     * suspends only when 8 events are already waiting on a slow collector.
     */
    val rewardEvents: SharedFlow<RewardEvent> = _rewardEvents.asSharedFlow()

    /**
     * Stays -1 until loadBook stores the profile, so calls made before then query and write under
     * -1.
     */
    var profileId = -1L
    /**
     * Taken once when the view model is built; loadBook does not reset it.
     */
    var sessionStartMillis = System.currentTimeMillis()
    var sessionCounter = 0

    // The names the decompiled reader bodies use for the same state. "Finished" is the read-aloud
    // flag: true while a page is being spoken.
    val mutableBookmarked get() = _bookmarked
    val mutableRewardEvents get() = _rewardEvents
    val isSpeaking get() = _finished

    /**
     * Writes the same flow that both finished and isSpeaking expose.
     */
    fun setFinished(value: Boolean) {
        _finished.value = value
    }

    /**
     * Opens a book for a profile: today's missions, the saved page (restored before the book is
     * published, so its first render shows that page), the book and the reading streak.
     */
    fun loadBook(bookId: Long, profileId: Long) {
        // Stored before the coroutine starts, so calls made right after loadBook returns already
        // see the new id.
        this.profileId = profileId
        viewModelScope.launch {
            // Seeding first means today's NEW_STREAK row already exists when updateReadingStreak
            // calls completeDailyMission.
            seedDailyMissions(profileId)
            restoreProgress(bookId)
            _book.value = bookRepository.getBookById(bookId)
            // If no profile is found, the streak update is skipped.
            profileRepository.getById(profileId)?.let { updateReadingStreak(it) }
        }
    }

    suspend fun toggleBookmark(bookId: Long, page: Int) = BookmarkToggler(this, bookId, page).run()

    /** The page-change step of ReadingProgressUpdater: the page and its bookmark flag. */
    suspend fun updateCurrentPage(bookId: Long, page: Int) {
        // The page is published before the bookmark query, so the UI moves at once and the flag
        // follows when the lookup returns.
        _currentPage.value = page
        refreshBookmarkState(bookId, page)
    }

    fun setCurrentPage(page: Int) {
        _currentPage.value = page
        // The page flow changes even with no book loaded; only the progress run is skipped.
        val bookId = _book.value?.id ?: return
        viewModelScope.launch {
            ReadingProgressUpdater(this@BookReaderViewModel, bookId, page).run()
        }
    }

    /**
     * Emits only if the level rose above entryLevel, which the caller captured before the change.
     * For example, entry 2 and current 3 emits LevelUp(3, …), while an equal level emits nothing.
     */
    private suspend fun emitLevelUp(entryLevel: Int, profile: ReaderProfile) {
        if (profile.readingLevel > entryLevel) {
            _rewardEvents.emit(
                LevelUp(profile.readingLevel, profile.levelTitle, profile.levelEmoji)
            )
        }
    }

    /**
     * Checks fixed thresholds on books, minutes and streak days against the badges the profile
     * already holds. Example: 6 books, 130 minutes and an existing "first_book" yields bookworm,
     * reader_30min and reader_2hr. With those three new badges, markPending gets 300 and
     * markSynced gets 75.
     */
    private suspend fun awardBadges(profile: ReaderProfile) {
        val existing = profile.badgeList.toMutableList()
        val newBadges = mutableListOf<String>()

        if (profile.totalBooksRead >= 1 && "first_book" !in existing) newBadges.add("first_book")
        if (profile.totalBooksRead >= 5 && "bookworm" !in existing) newBadges.add("bookworm")
        if (profile.totalBooksRead >= 10 && "avid_reader" !in existing) newBadges.add("avid_reader")
        if (profile.totalBooksRead >= 25 && "book_champion" !in existing) newBadges.add("book_champion")
        if (profile.totalReadingMinutes >= 30 && "reader_30min" !in existing) newBadges.add("reader_30min")
        if (profile.totalReadingMinutes >= 120 && "reader_2hr" !in existing) newBadges.add("reader_2hr")
        if (profile.totalReadingMinutes >= 300 && "reader_5hr" !in existing) newBadges.add("reader_5hr")
        if (profile.readingStreakDays >= 3 && "streak_3days" !in existing) newBadges.add("streak_3days")
        if (profile.readingStreakDays >= 7 && "streak_week" !in existing) newBadges.add("streak_week")
        if (profile.readingStreakDays >= 30 && "streak_month" !in existing) newBadges.add("streak_month")

        // With no new badge there are no writes and no events.
        if (newBadges.isEmpty()) return

        // Stored as comma-joined keys, the old ones first and then the new ones in check order.
        val allBadges = existing + newBadges
        profileRepository.updateBadges(profileId, allBadges.joinToString(","))
        profileRepository.markPending(profileId, newBadges.size * 100)
        profileRepository.markSynced(profileId, newBadges.size * 25)

        // Emits one BadgeEarned per new badge, in check order. Every key added above has its own
        // emoji and title, so the else branches are never reached from here.
        newBadges.forEach { badge ->
            _rewardEvents.emit(
                BadgeEarned(
                    badgeKey = badge,
                    emoji = when (badge) {
                        "first_book" -> "📖"
                        "bookworm" -> "🐛"
                        "avid_reader" -> "📚"
                        "book_champion" -> "🏆"
                        "reader_30min" -> "⏱️"
                        "reader_2hr" -> "⌛"
                        "reader_5hr" -> "⭐"
                        "streak_3days" -> "🔥"
                        "streak_week" -> "🌟"
                        "streak_month" -> "💎"
                        else -> "🏅"
                    },
                    title = when (badge) {
                        "first_book" -> "First Book Read!"
                        "bookworm" -> "Bookworm — 5 Books!"
                        "avid_reader" -> "Avid Reader — 10 Books!"
                        "book_champion" -> "Book Champion — 25 Books!"
                        "reader_30min" -> "30 Minutes of Reading!"
                        "reader_2hr" -> "2 Hours of Reading!"
                        "reader_5hr" -> "5 Hours of Reading!"
                        "streak_3days" -> "3-Day Streak!"
                        "streak_week" -> "Week Warrior!"
                        "streak_month" -> "Month Master!"
                        else -> "New Badge!"
                    }
                )
            )
        }
    }

    /**
     * Compares local midnights. A last read of yesterday with a streak of 4 gives 5, a last read
     * two or more days back gives 1, and a last read today returns without writing.
     */
    private suspend fun updateReadingStreak(profile: ReaderProfile) {
        val today = startOfDay(System.currentTimeMillis())
        val lastDay = startOfDay(profile.lastReadDate)
        // Exactly 24 hours before today's midnight.
        val yesterday = today - 24 * 60 * 60 * 1000L

        val newStreak = when {
            lastDay == today -> return  // Already counted today
            lastDay == yesterday -> profile.readingStreakDays + 1
            else -> 1
        }

        // Saves the new streak together with today's midnight as the last read date.
        profileRepository.updateStreak(profileId, newStreak, today)

        // A streak of 1 (first day, or a restart after a gap) does not advance the NEW_STREAK
        // mission.
        if (newStreak > 1) {
            completeDailyMission("NEW_STREAK", 1)
        }
    }

    private suspend fun restoreProgress(bookId: Long) {
        // Keyed by both profile and book, so each profile keeps its own page per book.
        val progress = progressDao.getProgressByProfileAndBook(profileId, bookId)
        if (progress != null) {
            _currentPage.value = progress.currentPage
        } else {
            // Create initial progress record
            progressDao.insertOrUpdate(
                ReadingProgressEntity(
                    profileId = profileId,
                    bookId = bookId,
                    totalPages = _book.value?.pageCount ?: 0
                )
            )
        }
        // Sets the bookmark flag for whatever page _currentPage now holds: the restored page, or
        // the earlier value when no row existed.
        refreshBookmarkState(bookId, _currentPage.value)
    }

    private suspend fun refreshBookmarkState(bookId: Long, page: Int) {
        val bookmark = bookmarkDao.findBookmark(profileId, bookId, page)
        _bookmarked.value = bookmark != null
    }

    /**
     * Passes amount to the DAO's updateProgress and then reads completion back from the stored
     * row. Rewards are paid only on the call that leaves the row completed.
     */
    suspend fun completeDailyMission(missionType: String, amount: Int) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        // A mission already completed today has been paid; the update below skips it anyway.
        if (missionDao.getMission(profileId, today, missionType)?.isCompleted == true) return
        missionDao.updateProgress(profileId, today, missionType, amount)
        // Read again after the update because completion is decided by what the DAO stored, not
        // computed here.
        val mission = missionDao.getMission(profileId, today, missionType)
        if (mission == null || !mission.isCompleted) return
        // coinsReward goes to markSynced and xpReward to markPending. Then MissionCompleted and
        // CoinsEarned are emitted in that order.
        profileRepository.markSynced(profileId, mission.coinsReward)
        profileRepository.markPending(profileId, mission.xpReward)
        _rewardEvents.emit(MissionCompleted(mission.title))
        _rewardEvents.emit(CoinsEarned(mission.coinsReward))
    }

    /**
     * Inserts the three missions only when the day has no mission rows at all. The day is the date
     * string in the device's default time zone, the same form completeDailyMission uses.
     */
    private suspend fun seedDailyMissions(profileId: Long) {
        val today = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date())
        val existing = missionDao.getMissionsForDay(profileId, today)
        if (existing.isNotEmpty()) return

        val missions = listOf(
            DailyMissionEntity(
                profileId = profileId,
                missionType = "READ_BOOK",
                title = "Read a Book",
                description = "Open and read any book today",
                targetCount = 1,
                xpReward = 20,
                coinsReward = 50,
                date = today
            ),
            DailyMissionEntity(
                profileId = profileId,
                missionType = "READ_MINUTES",
                title = "Read for 10 Minutes",
                description = "Spend 10 minutes reading",
                targetCount = 10,
                xpReward = 15,
                coinsReward = 30,
                date = today
            ),
            DailyMissionEntity(
                profileId = profileId,
                missionType = "NEW_STREAK",
                title = "Keep Your Streak!",
                description = "Read 2 days in a row",
                targetCount = 1,
                xpReward = 25,
                coinsReward = 75,
                date = today
            )
        )
        missionDao.insertAll(missions)
    }

    /**
     * Truncates to local midnight using the default time zone and calendar.
     */
    private fun startOfDay(time: Long): Long {
        val cal = Calendar.getInstance().apply {
            timeInMillis = time
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis
    }

    companion object {
        // The static forms of the private reward steps, as ReadingProgressUpdater calls them.
        suspend fun emitLevelUp(viewModel: BookReaderViewModel, entryLevel: Int, profile: ReaderProfile) =
            viewModel.emitLevelUp(entryLevel, profile)

        /**
         * Writes go to the view model's own profileId, not to an id taken from the profile
         * argument.
         */
        suspend fun awardBadges(viewModel: BookReaderViewModel, profile: ReaderProfile) =
            viewModel.awardBadges(profile)
    }
}
