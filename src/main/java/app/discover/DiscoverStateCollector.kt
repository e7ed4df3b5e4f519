/*
 * Applies one emitted value to the discover screen. The kind fixed at construction says which
 * section the value belongs to and what type it is cast to. Book lists go to their adapters, and
 * curriculum paths replace the curriculum adapter's items. Any other kind is read as weekly
 * progress and shown in the progress text, progress bar and badge.
 */
package app.discover

import domain.WeeklyProgress as ReadingProgress
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.CurriculumPath
import com.sytavia.rwanda.presentation.discover.DiscoverFragment
import kotlinx.coroutines.flow.FlowCollector

class DiscoverStateCollector(
    private val fragment: DiscoverFragment,
    private val kind: Int
) : FlowCollector<Any?> {
    override suspend fun emit(p1: Any?) {
        when (kind) {
            0 -> fragment.recommendedAdapter.submitList(p1 as List<Book>)
            1 -> fragment.trendingAdapter.submitList(p1 as List<Book>)
            2 -> fragment.staffPicksAdapter.submitList(p1 as List<Book>)
            3 -> {
                val paths = p1 as List<CurriculumPath>
                fragment.curriculumAdapter.items = paths
                // The items are replaced as a whole, so the full list is redrawn.
                fragment.curriculumAdapter.notifyDataSetChanged()
            }
            else -> {
                val progress = p1 as ReadingProgress
                val b = fragment.binding
                b.progressText.text = progress.booksRead.toString() + "/5 books read"
                val b2 = fragment.binding
                // The goal is 5 books. For example, 3 read gives 3 / 5 * 100 = 60. Float division
                // keeps 3/5 from truncating to 0 before scaling.
                b2.progressBar.progress = (progress.booksRead.toFloat() / 5 * 100).toInt()
                val b3 = fragment.binding
                // The badge message follows the challengeCompleted flag, not the count.
                if (progress.challengeCompleted) {
                    b3.badgeText.text =
                        "\ud83c\udf89 Challenge completed! Great job! \ud83c\udf89"
                } else {
                    // For example, 2 books read leaves 3 remaining.
                    val remaining = 5 - progress.booksRead
                    b3.badgeText.text =
                        "Read " + remaining + " more book(s) to earn a badge!"
                }
            }
        }
    }
}
