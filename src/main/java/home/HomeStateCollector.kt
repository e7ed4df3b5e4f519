/*
 * Routes each value from a home-screen flow to the views it controls, with the kind fixed at
 * construction choosing the target. Kind 0 drives the profile header, and kinds 1 to 4 drive the
 * four book sections. Kind 5 drives the category list, kind 6 the loading shimmer, and any other
 * kind the empty-state layout. Values are cast unchecked, so a flow paired with the wrong kind
 * fails with ClassCastException. Every branch except kind 5 dereferences the fragment's binding
 * with !!, so emissions must arrive only while the fragment's view exists.
 */
package home

import android.view.View
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.Category
import com.sytavia.rwanda.domain.model.ReaderProfile
import com.sytavia.rwanda.presentation.home.HomeFragment
import kotlinx.coroutines.flow.FlowCollector
import util.concatStringIntString

// Applies one of the home screen's state flows to its views; kind selects which one.
class HomeStateCollector(
    private val kind: Int,
    private val fragment: HomeFragment,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                // A null profile is allowed and hides the whole header rather than leaving stale
                // text.
                val profile = value as ReaderProfile?
                if (profile != null) {
                    fragment.binding!!.greetingText.text =
                        "Muraho, ${profile.nickname}! \uD83C\uDF1F"
                    // With readingStreakDays 5, the text ends in 5-day streak!
                    fragment.binding!!.streakText.text = concatStringIntString(
                        "\uD83D\uDD25 ",
                        profile.readingStreakDays,
                        "-day streak!"
                    )
                    fragment.binding!!.profileHeader.visibility = View.VISIBLE
                } else {
                    fragment.binding!!.profileHeader.visibility = View.GONE
                }
                return
            }

            1 -> {
                val books = value as List<Book>
                fragment.featuredAdapter.submitList(books)
                // An empty list hides the section so no blank header remains; kinds 2 to 4 follow
                // the same rule.
                fragment.binding!!.featuredSection.visibility =
                    if (books.isEmpty()) View.GONE else View.VISIBLE
                return
            }

            2 -> {
                val books = value as List<Book>
                fragment.newBooksAdapter.submitList(books)
                fragment.binding!!.newBooksSection.visibility =
                    if (books.isEmpty()) View.GONE else View.VISIBLE
                return
            }

            3 -> {
                val books = value as List<Book>
                fragment.mostReadAdapter.submitList(books)
                fragment.binding!!.mostReadSection.visibility =
                    if (books.isEmpty()) View.GONE else View.VISIBLE
                return
            }

            4 -> {
                val books = value as List<Book>
                fragment.recommendedAdapter.submitList(books)
                fragment.binding!!.recommendedSection.visibility =
                    if (books.isEmpty()) View.GONE else View.VISIBLE
                return
            }

            5 -> {
                val categories = value as List<Category>
                // Categories only refresh the adapter and change no visibility.
                fragment.categoryAdapter.submitList(categories)
                return
            }

            6 -> {
                val isLoading = value as Boolean
                // Shimmer and content are always opposite: true starts and shows the shimmer and
                // hides the content, while false reverses all three.
                if (isLoading) {
                    fragment.binding!!.shimmer.startShimmer()
                } else {
                    fragment.binding!!.shimmer.stopShimmer()
                }
                fragment.binding!!.shimmer.visibility =
                    if (isLoading) View.VISIBLE else View.GONE
                fragment.binding!!.contentLayout.visibility =
                    if (!isLoading) View.VISIBLE else View.GONE
                return
            }

            else -> {
                // Kinds 7 and above, as well as negative kinds, all land here and read the value
                // as a Boolean.
                val isVisible = value as Boolean
                fragment.binding!!.emptyStateLayout.visibility =
                    if (isVisible) View.VISIBLE else View.GONE
                return
            }
        }
    }
}
