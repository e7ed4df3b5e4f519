/*
 * Exposes the discover screen's data to DiscoverFragment as StateFlows. Every flow except
 * staffPicks and curriculumPaths is rebuilt through flatMapLatest when selectedProfileId changes,
 * which cancels the work for the previous profile. Each flow is shared through stateIn with
 * WhileSubscribed(5000): the upstream starts with the first collector and stops five seconds after
 * the last one leaves, so a short gap such as a configuration change does not restart it. Until a
 * flow emits, collectors see its initial value, which is an empty list or zero progress.
 */
package com.sytavia.rwanda.presentation.discover

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import domain.WeeklyProgress as ProgressUpdate
import preferences.PreferencesManager
import repository.BookRepository
import repository.ProfileRepository
import repository.ProgressRepository
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.CurriculumPath
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import app.discover.DiscoverFlowLambda
import com.sytavia.rwanda.domain.model.Book
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

@HiltViewModel
class DiscoverViewModel @Inject constructor(
    val bookRepository: BookRepository,
    val profileRepository: ProfileRepository,
    val progressRepository: ProgressRepository,
    val preferences: PreferencesManager
) : ViewModel() {

    /**
     * Seeded from preferences when the view model is built, and DiscoverFragment overwrites it on
     * each view creation. The value -1L means no profile in recommendedBooks and profileProgress.
     */
    val selectedProfileId = MutableStateFlow(preferences.getSelectedProfileId())

    /**
     * Books for the selected profile's age group; -1L means no profile is selected, so an empty
     * list is emitted. flatMapLatest cancels the previous profile's query when the id changes.
     */
    val recommendedBooks = selectedProfileId.flatMapLatest { profileId ->
        flow { DiscoverFlowLambda(1, this@DiscoverViewModel)(this, profileId) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList<Book>())

    /** Books read this week against the weekly challenge. */
    val weeklyChallenge = selectedProfileId.flatMapLatest { profileId ->
        flow { DiscoverFlowLambda(2, this@DiscoverViewModel)(this, profileId) }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ProgressUpdate(0, false))

    /**
     * The id goes to getTrendingBooks unchanged, including -1L, because no empty-list shortcut is
     * taken here.
     */
    val trendingBooks = selectedProfileId.flatMapLatest {
        bookRepository.getTrendingBooks(it)
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * Not tied to any profile. Only paid books are kept: a published list of a free book A and a
     * paid book B yields just B, and an all-free list yields an empty one.
     */
    val staffPicks = bookRepository.getPublishedBooks()
        .map { list -> list.filter { !it.isFree } }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * A fixed list of eight paths, each built with an empty last argument. flowOf emits it once
     * and completes, and stateIn keeps that value, so collectors see the empty initial list only
     * until that single emission.
     */
    val curriculumPaths = kotlinx.coroutines.flow.flowOf(
        listOf(
            CurriculumPath(
                1,
                "Me & My World",
                "3\u20136 yrs",
                "Self\u2011identity, family, emotions, social conduct",
                R.drawable.malawi_bg,
                R.color.pathway_me_world,
                emptyList()
            ),
            CurriculumPath(
                2,
                "Living Things: Plants & Animals",
                "3\u20136 yrs",
                "Domestic/wild animals, insects, plants, nature",
                R.drawable.baobab_badge_v1,
                R.color.pathway_living_things,
                emptyList()
            ),
            CurriculumPath(
                3,
                "Our Community & Culture",
                "3\u20136 yrs",
                "Occupations, institutions, holidays, traditions",
                R.drawable.malawi_landscape,
                R.color.pathway_community,
                emptyList()
            ),
            CurriculumPath(
                4,
                "The Physical World (Science Explorer)",
                "4\u20136 yrs",
                "Light, water, weather, sinking/floating, simple machines",
                R.drawable.bookmark,
                R.color.pathway_physical,
                emptyList()
            ),
            CurriculumPath(
                5,
                "Numbers & Shapes",
                "3\u20136 yrs",
                "Counting, writing numbers, sorting, patterns, shapes",
                R.drawable.bg_card_book_v2,
                R.color.pathway_numbers_shapes,
                emptyList()
            ),
            CurriculumPath(
                6,
                "Words & Stories (Kinyarwanda)",
                "3\u20136 yrs",
                "Listening to stories, poems, Kinyarwanda vocabulary",
                R.drawable.bottom_nav_icon,
                R.color.pathway_words_stories,
                emptyList()
            ),
            CurriculumPath(
                7,
                "English Time",
                "3\u20136 yrs",
                "Greetings, self\u2011introduction, basic English vocabulary",
                R.drawable.ic_safari,
                R.color.pathway_english_time,
                emptyList()
            ),
            CurriculumPath(
                8,
                "Create & Move",
                "3\u20136 yrs",
                "Drawing, singing, dancing, gross motor play, hygiene",
                R.drawable.ic_tab_library,
                R.color.pathway_create_move,
                emptyList()
            )
        )
    ).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), emptyList())

    /**
     * -1L (no profile) reports 0 read and not complete. Otherwise it recomputes
     * whenever the catalogue or this profile's progress changes.
     */
    val profileProgress = selectedProfileId.flatMapLatest { profileId ->
        if (profileId == -1L) flowOf(ProgressUpdate(0, false))
        else combine(
            bookRepository.getAllBooks(),
            progressRepository.getProgressForProfile(profileId)
        ) { books, progressList ->
            val total = books.size
            // Counts completed entries in the profile's progress list without matching them
            // against the catalogue. With 10 books, 4 completed entries give ProgressUpdate(4,
            // false), and 10 completed entries give ProgressUpdate(10, true).
            val read = progressList.count { it.isCompleted }
            // The total > 0 check stops an empty catalogue from reporting complete, since 0 >= 0
            // would otherwise be true. Using >= rather than == means that more completed entries
            // than books, such as 3 against 2, still count as complete.
            ProgressUpdate(read, total > 0 && read >= total)
        }
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), ProgressUpdate(0, false))
}
