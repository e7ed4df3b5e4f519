/*
 * Shows one of five row kinds: filter chips, book cards, categories, curriculum paths or home
 * books. The kind is fixed at construction by which listener overload is used. type picks both the
 * layout inflated in onCreateViewHolder and the binding path in onBindViewHolder, so every item
 * must be of the kind that type expects. Taps on the first four kinds go through
 * ItemClickListener, which re-reads items[position] at click time and calls callback. Home book
 * rows use a NavigationClickListener built with the bound Book. submitList replaces the whole list
 * and rebinds every row.
 */
package app.catalog

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings as ViewFinder
import app.discover.CurriculumPathViewHolder
import app.discover.DiscoverItemClickListener
import app.flow.CategoryClickHandler
import app.flow.LibraryEventHandler
import app.navigation.NavigationClickListener
import app.widget.ViewPair
import com.google.android.material.chip.Chip
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book
import com.sytavia.rwanda.domain.model.Category
import com.sytavia.rwanda.domain.model.CurriculumPath
import home.HomeBookViewHolder
import home.HomeClickHandler
import androidx.core.content.ContextCompat as ColorHelper
import com.bumptech.glide.Glide
import app.catalog.CatalogItem as FilterEvent

class MultiTypeAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Set only by the constructors: 0 filter chips, 1 book cards, 2 categories, 3 curriculum
     * paths, 4 home books. Any value outside 0–3 takes the home book path.
     */
    val type: Int
    /**
     * Holds the listener passed to whichever constructor ran. ItemClickListener casts it back for
     * filter, category and curriculum rows before calling it.
     */
    val callback: (Any?) -> Unit

    /**
     * Element types must match type (CatalogItem, Book, Category, CurriculumPath or Book), since
     * each is cast at bind time.
     */
    var items: List<Any> = emptyList<Any>()

    constructor(
        listener: LibraryEventHandler
    ) : super() {
        type = 0
        callback = listener
    }

    constructor(
        listener: (Any?) -> Unit
    ) : super() {
        type = 1
        callback = listener
    }

    constructor(
        listener: CategoryClickHandler
    ) : super() {
        type = 2
        callback = listener
    }

    constructor(
        listener: DiscoverItemClickListener
    ) : super() {
        type = 3
        callback = listener
    }

    constructor(
        listener: HomeClickHandler
    ) : super() {
        type = 4
        callback = listener
    }

    /**
     * Replacing the list and rebinding all rows keeps the positions captured by click listeners in
     * step with items.
     */
    fun submitList(newList: List<Any>) {
        items = newList
        notifyDataSetChanged()
    }

    /**
     * viewType is ignored; the layout depends only on type, so one instance never mixes row kinds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val _type = type

        if (_type == 0) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_filter, parent, false)
            if (itemView == null) {
                throw NullPointerException("rootView")
            }
            // The inflated root is itself the Chip, so it fills both view slots of the ViewPair.
            val chip = itemView as Chip
            return FilterViewHolder(ViewPair(2, chip, chip))
        }

        if (_type == 1) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_book_card, parent, false)
            // missingId tracks the lookup in progress, so the exception below names the first
            // child view that was not found.
            var missingId = 2131362225
            val cover = ViewFinder.findChildViewById(itemView, 2131362225) as ImageView?
            if (cover != null) {
                missingId = 2131362590
                val ageText = ViewFinder.findChildViewById(itemView, 2131362590) as TextView?
                if (ageText != null) {
                    missingId = 2131362685
                    val titleText = ViewFinder.findChildViewById(itemView, 2131362685) as TextView?
                    if (titleText != null) {
                        val card = itemView as CardView
                        // ItemBookCardBinding is filled field by field: image takes the cover and
                        // subtitle takes the age text.
                        val binding = ItemBookCardBinding()
                        binding.root = card
                        binding.image = cover
                        binding.subtitle = ageText
                        binding.title = titleText
                        return BookCardViewHolder(binding)
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }

        if (_type == 2) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_category, parent, false)
            var missingId = 2131362220
            // This ImageView is only checked for presence; the holder keeps just the layout and
            // the name text.
            if ((ViewFinder.findChildViewById(itemView, 2131362220) as ImageView?) != null) {
                missingId = 2131362602
                val nameText = ViewFinder.findChildViewById(itemView, 2131362602) as TextView?
                if (nameText != null) {
                    val layout = itemView as LinearLayout
                    return CategoryPairViewHolder(ViewPair(3, layout, nameText))
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }

        if (_type == 3) {
            val itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_curriculum_path, parent, false)
            val card = itemView as CardView
            var missingId = 2131362226
            val icon = ViewFinder.findChildViewById(itemView, 2131362226) as ImageView?
            if (icon != null) {
                missingId = 2131362615
                val descriptionText = ViewFinder.findChildViewById(itemView, 2131362615) as TextView?
                if (descriptionText != null) {
                    missingId = 2131362682
                    val targetAgeText = ViewFinder.findChildViewById(itemView, 2131362682) as TextView?
                    if (targetAgeText != null) {
                        missingId = 2131362685
                        val titleText = ViewFinder.findChildViewById(itemView, 2131362685) as TextView?
                        if (titleText != null) {
                            // The card is passed twice, so first and second both refer to it. The
                            // bind step reads the context from first and sets the background color
                            // on second.
                            val binding = CardBinding(card, card, icon, descriptionText, targetAgeText, titleText)
                            return CurriculumPathViewHolder(binding)
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
            )
        }

        // Reached for type 4 and for any other value not handled above.
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_book, parent, false)
        var missingId = 2131362225
        val cover = ViewFinder.findChildViewById(itemView, 2131362225) as ImageView?
        if (cover != null) {
            missingId = 2131362584
            val badgeText = ViewFinder.findChildViewById(itemView, 2131362584) as TextView?
            if (badgeText != null) {
                missingId = 2131362590
                val ageText = ViewFinder.findChildViewById(itemView, 2131362590) as TextView?
                if (ageText != null) {
                    missingId = 2131362659
                    val ratingText = ViewFinder.findChildViewById(itemView, 2131362659) as TextView?
                    if (ratingText != null) {
                        missingId = 2131362685
                        val titleText = ViewFinder.findChildViewById(itemView, 2131362685) as TextView?
                        if (titleText != null) {
                            val card = itemView as CardView
                            // Slots map as first card, second cover, third badge, fourth age,
                            // fifth rating, sixth title, matching the reads in the home book bind
                            // branch.
                            val binding = CardBinding(card, cover, badgeText, ageText, ratingText, titleText)
                            return HomeBookViewHolder(binding)
                        }
                    }
                }
            }
        }
        throw NullPointerException(
            "Missing required view with ID: " + itemView.resources.getResourceName(missingId)
        )
    }

    /**
     * Each branch casts holder and item to what onCreateViewHolder builds for the same type, so items must match
     * the adapter's type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val _type = type

        // Filter
        if (_type == 0) {
            val viewHolder = holder as FilterViewHolder
            // FilterEvent is CatalogItem under an alias. Only the five subtypes below get a label;
            // any other throws NoWhenBranchMatchedException.
            val item = items[position] as FilterEvent

            val chip: TextView = viewHolder.binding.view as Chip
            // Examples: AgeRangeFilter with min 2 and max 5 gives "2–5 yrs". A LanguageItem with
            // code "rw" shows Kinyarwanda, while an unmapped code such as "sw" is shown as is.
            val label = when (item) {
                is AgeRangeFilter -> "${item.min}\u2013${item.max} yrs"
                is AvailableOnlyFilter -> if (item.freeOnly) "Free Only" else "Premium Only"
                is SeriesItem -> item.name
                is LanguageItem -> when (item.code) {
                    "en" -> "English"
                    "fr" -> "French"
                    "rw" -> "Kinyarwanda"
                    else -> item.code
                }
                is CategoryItem -> item.name
                else -> throw NoWhenBranchMatchedException()
            }
            chip.text = label
            // Click type 0 casts callback to LibraryEventHandler and passes the filter item.
            viewHolder.itemView.setOnClickListener(
                ItemClickListener(position, 0, this))
            // Book
        } else if (_type == 1) {
            val viewHolder = holder as BookCardViewHolder
            val item = items[position] as Book

            val binding = viewHolder.binding
            (binding.title as TextView).text = item.title
            val ages = "${item.ageGroupMin}\u2013${item.ageGroupMax} yrs"
            (binding.subtitle as TextView).text = ages
            val context = (binding.root as CardView).context
            Glide.with(context).load(item.coverImagePath).centerCrop().into(binding.image as ImageView)
            // Click type 2 calls callback directly with the Book.
            viewHolder.itemView.setOnClickListener(
                ItemClickListener(position, 2, this))
            // Category
        } else if (_type == 2) {
            val viewHolder = holder as CategoryPairViewHolder
            val item = items[position] as Category

            (viewHolder.binding.view as TextView).text = item.name
            // Click type 3 casts callback to CategoryClickHandler and passes only the Category's
            // id, not the Category.
            viewHolder.itemView.setOnClickListener(
                ItemClickListener(position, 3, this))
            // Curriculum Path
        } else if (_type == 3) {
            val viewHolder = holder as CurriculumPathViewHolder
            val item = items[position] as CurriculumPath

            val binding = viewHolder.binding
            (binding.third as ImageView).setImageResource(item.iconRes)
            (binding.sixth as TextView).text = item.title
            (binding.fifth as TextView).text = item.targetAge
            (binding.fourth as TextView).text = item.description
            // colorRes is a color resource resolved through the card's context, because
            // setCardBackgroundColor takes the resolved color rather than the resource ID.
            val color = ColorHelper.getColor((binding.first as CardView).context, item.colorRes)
            (binding.second as CardView).setCardBackgroundColor(color)
            // Click type 4 casts callback to DiscoverItemClickListener and passes the
            // CurriculumPath.
            viewHolder.itemView.setOnClickListener(
                ItemClickListener(position, 4, this))
            // Home Book
        } else {
            val viewHolder = holder as HomeBookViewHolder
            val item = items[position] as Book

            val binding = viewHolder.binding
            (binding.sixth as TextView).text = item.title
            val ages = "${item.ageGroupMin}\u2013${item.ageGroupMax} yrs"
            (binding.fourth as TextView).text = ages
            // One decimal in the default locale: a rating of 3.0 shows as 3.0 after the prefix.
            val rating = String.format("\u2b50 %.1f", item.rating)
            (binding.fifth as TextView).text = rating
            // There is no premium flag here, unlike in FeaturedBookAdapter: the badge depends only
            // on isFree.
            val badgeLabel = if (item.isFree) "FREE" else "PREMIUM"
            val badge = binding.third as TextView
            badge.text = badgeLabel
            badge.setBackgroundResource(if (item.isFree) R.drawable.bg_badge_free else R.drawable.bg_badge_premium)
            val context = (binding.first as CardView).context
            // Glide center-crops the cover into the ImageView held in second.
            Glide.with(context).load(item.coverImagePath).centerCrop().into(binding.second as ImageView)
            // This listener receives the adapter and the Book captured at bind time, rather than a
            // position to re-read.
            viewHolder.itemView.setOnClickListener(
                NavigationClickListener(3, this, item))
        }
    }

    /**
     * Every branch returns items.size, so the count is the same whatever the type.
     */
    override fun getItemCount(): Int {
        val _type = type

        return when {
            _type == 0 -> items.size
            _type == 1 -> items.size
            _type == 2 -> items.size
            _type == 3 -> items.size
            else -> items.size
        }
    }

}
