/*
 * Acts as one FlowCollector that sends each emitted value to a UI or view model target, chosen by
 * its kind number. Kinds 0, 1 and 5 and the fallback branch refresh adapters or screens with
 * lists. Kinds 2 and 4 bind a ReaderProfile into views and ignore null. Kinds 3 and 6 store lists
 * in view model state. The kind and the target must agree, because a mismatched target cast throws
 * ClassCastException on the first emission.
 */
package app.flow

import android.view.View
import app.catalog.MultiTypeAdapter
import app.profile.SettingsFragment
import app.timetable.TimetableFragment
import app.ui.support.ThemeResources
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.manager.books.ManageBooksFragment
import com.sytavia.rwanda.presentation.profile.ProfileFragment
import com.sytavia.rwanda.presentation.profile.ProfileViewModel
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectActivity
import com.sytavia.rwanda.presentation.profileselect.ProfileSelectViewModel
import kotlinx.coroutines.flow.FlowCollector

// Routes each emitted value to the screen or view model selected by kind.
class ValueCollector(val kind: Int, val target: Any?) : FlowCollector<Any?> {

    /**
     * Only the List type is checked at runtime by the list casts below; element types are not
     * checked.
     */
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any kind outside 0 to 6 falls into the else branch, which treats the target as a
        // TimetableFragment.
        when (kind) {
            0 -> {
                val list = value as List<Nothing>
                val adapter = target as MultiTypeAdapter
                adapter.items = list
                // The items are assigned directly, and then the whole adapter is told that its
                // data changed.
                adapter.notifyDataSetChanged()
            }
            1 -> {
                val list = value as List<Nothing>
                val fragment = target as ManageBooksFragment
                fragment.adapter.submitList(list)
                // binding!! throws if the fragment's binding is null when a value arrives.
                fragment.binding!!.bookCountText.text = "${list.size} books in library"
                fragment.binding!!.emptyState.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
            }
            2 -> {
                // A null profile skips all binding, so the views keep whatever they showed before.
                val profile = value as ReaderProfile?
                if (profile != null) {
                    val fragment = target as ProfileFragment
                    fragment.binding.nicknameText.text = profile.nickname
                    fragment.binding.ageGroupText.text = profile.ageGroupLabel
                    fragment.binding.booksReadText.text = profile.totalBooksRead.toString()
                    val minutes = profile.totalReadingMinutes
                    // For example, 45 gives "45 min" and 135 gives "2h 15m". From 600 minutes the
                    // remainder is dropped, so 725 gives "12h".
                    fragment.binding.readingTimeText.text = when {
                        minutes < 60 -> "$minutes min"
                        minutes < 600 -> "${minutes / 60}h ${minutes % 60}m"
                        else -> "${minutes / 60}h"
                    }
                    fragment.binding.streakText.text = "\ud83d\udd25 ${profile.readingStreakDays}"
                    val avatars = fragment.iconResIds
                    // An index past the end of the icon list falls back to the last icon. With 6
                    // icons, index 9 uses index 5.
                    val avatarIndex = profile.avatarIndex.coerceAtMost(avatars.lastIndex)
                    fragment.binding.avatarImage.setImageResource(avatars[avatarIndex])
                    fragment.binding.levelEmojiText.text = profile.levelEmoji
                    fragment.binding.levelTitleText.text = profile.levelTitle
                    fragment.binding.levelText.text = "Lv.${profile.readingLevel}"
                    fragment.binding.xpProgress.progress = profile.xpProgressPercent
                    fragment.binding.xpText.text = "${profile.readingXp} / ${profile.xpForNextLevel} XP"
                    fragment.binding.coinsText.text = profile.readingCoins.toString()
                    // Each known badge id maps to its own icon, and unknown ids share one default
                    // icon, so there is always one icon for each badge.
                    val badgeIcons = profile.badgeList.map { badge ->
                        when (badge) {
                            "book_champion" -> "\ud83c\udfc6"
                            "avid_reader" -> "\ud83d\udcda"
                            "reader_30min" -> "\u23f1\ufe0f"
                            "first_book" -> "\ud83d\udcd6"
                            "reader_2hr" -> "\u231b"
                            "reader_5hr" -> "\u2b50"
                            "streak_3days" -> "\ud83d\udd25"
                            "streak_month" -> "\ud83d\udc8e"
                            "streak_week" -> "\ud83c\udf1f"
                            "bookworm" -> "\ud83d\udc1b"
                            else -> "\ud83c\udfc5"
                        }
                    }
                    fragment.binding.badgeCountText.text = "${profile.badgeList.size} badges earned"
                    fragment.binding.badgesText.text = badgeIcons.joinToString("  ")
                    // The premium flag decides whether the premium badge or the upgrade card is
                    // shown. requireContext throws if the fragment is not attached.
                    if (profile.hasPremiumAccess) {
                        fragment.binding.premiumBadge.visibility = View.VISIBLE
                        fragment.binding.upgradeCard.visibility = View.GONE
                        fragment.binding.accessText.text = "\u2705 Full Library Access"
                        fragment.binding.accessText.setTextColor(ThemeResources.premiumTextColor(fragment.requireContext()))
                    } else {
                        fragment.binding.premiumBadge.visibility = View.GONE
                        fragment.binding.upgradeCard.visibility = View.VISIBLE
                        fragment.binding.accessText.text = "Free Access (3 books/category)"
                        fragment.binding.accessText.setTextColor(ThemeResources.freeTextColor(fragment.requireContext()))
                    }
                }
            }
            3 -> {
                val list = value as List<Nothing>
                (target as ProfileViewModel).mutableCategoriesState.value = list
            }
            4 -> {
                val profile = value as ReaderProfile?
                if (profile != null) {
                    val fragment = target as SettingsFragment
                    fragment.binding!!.nicknameText.text = profile.nickname
                    fragment.binding!!.pinStatusText.text = if (profile.hasPIN) "PIN is set" else "No PIN set"
                    // Builds the age range text from the minimum and maximum ages joined by a
                    // dash, with a "yrs" suffix.
                    fragment.binding!!.ageRangeText.text = "${profile.ageGroupMin}\u2013${profile.ageGroupMax} yrs"
                }
            }
            5 -> {
                val list = value as List<Nothing>
                val activity = target as ProfileSelectActivity
                activity.profileAdapter.submitList(list)
                // The title depends on the emitted list, while the add button reads
                // viewModel.profiles. The button hides once that list holds 5 or more profiles.
                activity.binding.titleText.text =
                    if (list.isEmpty()) activity.getString(R.string.profile_select_title_empty) else activity.getString(R.string.profile_select_title)
                activity.binding.addProfileButton.visibility =
                    if (activity.viewModel.profiles.value.size < 5) View.VISIBLE else View.GONE
            }
            6 -> {
                val list = value as List<Nothing>
                (target as ProfileSelectViewModel).profiles.value = list
            }
            else -> {
                val list = value as List<Nothing>
                val fragment = target as TimetableFragment
                // The slots are assigned first so that showSlotsForDay renders the new list.
                fragment.slots = list
                fragment.showSlotsForDay()
            }
        }
    }
}
