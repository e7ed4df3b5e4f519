/*
 * Shows either a list of books or a list of reader profiles in one adapter class, with the mode
 * fixed by whichever public constructor is used. The private constructor stores the mode, the
 * matching diff callback and two loosely typed listeners, which the bind and create code cast back
 * to that mode's function types. In profile mode one extra row is appended after the data to add a
 * profile, so counts and item types are computed by hand. View holders receive the adapter itself,
 * and row clicks read the listeners through it. The submitted list must hold only Book or only
 * ReaderProfile items to match the mode.
 */
package app.catalog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.ReaderProfile

/**
 * viewType here is the adapter's mode, not a per-row item type; secondaryListener is a (Book) ->
 * Unit in book mode and a () -> Unit in profile mode.
 */
class BookProfileAdapter private constructor(
    val viewType: Int,
    diffCallback: DiffUtil.ItemCallback<Any>,
    val listener: Function1<*, Unit>,
    val secondaryListener: Function<Unit>
) : ListAdapter<Any, RecyclerView.ViewHolder>(diffCallback) {

    /**
     * Profile mode: tapping a profile row calls onProfileClick, and the trailing add row calls
     * onAddProfileClick.
     */
    constructor(
        onProfileClick: (ReaderProfile) -> Unit,
        onAddProfileClick: () -> Unit
    ) : this(VIEW_TYPE_PROFILE, PROFILE_DIFF, onProfileClick, onAddProfileClick)

    companion object {
        // Adapter modes, compared against the viewType field.
        private const val VIEW_TYPE_BOOK = 0
        private const val VIEW_TYPE_PROFILE = 1

        // Item view types used in profile mode
        private const val ITEM_TYPE_PROFILE = 0
        private const val ITEM_TYPE_ADD_PROFILE = 1

        // Casts both items to Book, so submitting any other type in book mode throws
        // ClassCastException during diffing.
        @JvmField
        val BOOK_DIFF: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(old: Any, new: Any) =
                (old as Book).id == (new as Book).id
            override fun areContentsTheSame(old: Any, new: Any) = old == new
        }

        @JvmField
        val PROFILE_DIFF: DiffUtil.ItemCallback<Any> = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(old: Any, new: Any) =
                (old as ReaderProfile).id == (new as ReaderProfile).id
            override fun areContentsTheSame(old: Any, new: Any) = old == new
        }

        // Avatar drawables, indexed by ReaderProfile.avatarIndex
        @JvmField
        val AVATAR_ICONS = intArrayOf(
            R.drawable.avatar_1,
            R.drawable.avatar_2,
            R.drawable.avatar_3,
            R.drawable.avatar_4,
            R.drawable.avatar_5,
            R.drawable.avatar_6,
            R.drawable.avatar_7,
            R.drawable.avatar_8,
            R.drawable.avatar_9,
            R.drawable.avatar_10,
            R.drawable.avatar_11,
            R.drawable.avatar_12
        )
    }

    /**
     * Profile mode adds the add row, so 3 profiles give 4 rows and an empty list still gives 1.
     */
    override fun getItemCount(): Int = when (viewType) {
        VIEW_TYPE_PROFILE -> currentList.size + 1
        else -> super.getItemCount()
    }

    override fun getItemViewType(position: Int): Int = when (viewType) {
        VIEW_TYPE_PROFILE -> {
            // Positions 0 to size-1 are profiles; position size is the add row.
            if (position < currentList.size) ITEM_TYPE_PROFILE
            else ITEM_TYPE_ADD_PROFILE
        }
        else -> super.getItemViewType(position)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            VIEW_TYPE_BOOK -> {
                val bookHolder = holder as BookViewHolder
                val book = getItem(position) as Book
                val b = bookHolder.binding

                b.title.text = book.title
                b.author.text = book.author
                b.ageGroup.text = book.getAgeGroupLabel()

                // The label and its color both follow isFree and are always set, so a recycled row
                // never keeps the other book's state.
                b.price.text = if (book.isFree) "FREE" else "PREMIUM"
                b.price.setTextColor(
                    if (book.isFree)
                        Color.parseColor("#1B8C3E")
                    else
                        Color.parseColor("#1565C0")
                )

                Glide.with(b.root)
                    .load(book.coverImagePath)
                    .centerCrop()
                    .into(b.cover)

                // Clicks read the listener through the holder's adapter and cast it to the book
                // callback type.
                val adapter = bookHolder.adapter
                b.primaryButton.setOnClickListener {
                    (adapter.listener as (Book) -> Unit).invoke(book)
                }
                b.secondaryButton.setOnClickListener {
                    (adapter.secondaryListener as (Book) -> Unit).invoke(book)
                }
            }

            else -> {
                // The add row is skipped here because its click handler is attached once when it
                // is created.
                if (holder is ProfileViewHolder && position < currentList.size) {
                    val profile = getItem(position) as ReaderProfile
                    val b = holder.binding

                    b.nickname.text = profile.nickname
                    b.ageGroup.text = profile.ageGroupLabel

                    // Clamps out-of-range indexes, so 15 shows the last icon (index 11) and -1
                    // shows the first.
                    val iconIndex = profile.avatarIndex.coerceIn(0, AVATAR_ICONS.size - 1)
                    b.avatar.setImageResource(AVATAR_ICONS[iconIndex])

                    // A recycled row may come from a profile with the badges, so each is set both ways.
                    if (profile.hasPIN) {
                        b.pin.visibility = View.VISIBLE
                    } else {
                        b.pin.visibility = View.GONE
                    }
                    if (profile.hasPremiumAccess) {
                        b.premium.visibility = View.VISIBLE
                    } else {
                        b.premium.visibility = View.GONE
                    }

                    val adapter = holder.adapter
                    b.root.setOnClickListener {
                        (adapter.listener as (ReaderProfile) -> Unit).invoke(profile)
                    }
                }
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // this.viewType is the adapter mode, while the viewType parameter is the row type from
        // getItemViewType.
        return when (this.viewType) {
            VIEW_TYPE_BOOK -> {
                val binding = BookItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                BookViewHolder(this, binding)
            }
            else -> {
                // Anything other than ITEM_TYPE_PROFILE in profile mode is treated as the add row.
                if (viewType == ITEM_TYPE_PROFILE) {
                    val binding = ProfileItemBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                    ProfileViewHolder(this, binding)
                } else {
                    val view = LayoutInflater.from(parent.context)
                        .inflate(R.layout.add_profile_item, parent, false)
                    // The add row carries no data, so its listener is set once here rather than on
                    // every bind.
                    AddProfileViewHolder(view).also {
                        view.setOnClickListener {
                            (secondaryListener as () -> Unit).invoke()
                        }
                    }
                }
            }
        }
    }

    /**
     * Book mode: the primary button calls onBookClick and the secondary button calls
     * onSecondaryClick, each with the bound book.
     */
    constructor(
        onBookClick: (Book) -> Unit,
        onSecondaryClick: (Book) -> Unit
    ) : this(VIEW_TYPE_BOOK, BOOK_DIFF, onBookClick, onSecondaryClick)
}
