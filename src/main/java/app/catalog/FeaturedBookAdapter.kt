/*
 * Binds each Book in items to one featured card and sends taps back to listener.
 * onCreateViewHolder looks up the card's child views once per holder and wraps them in a
 * FeaturedBookBinding. onBindViewHolder fills the views from the Book and the current premiumOnly
 * flag. Taps go through an ItemClickListener of type 1, which re-reads items[position] at click
 * time.
 */
package app.catalog

import com.bumptech.glide.Glide
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import app.cards.FeaturedBookBinding
import androidx.viewbinding.ViewBindings as ViewFinder
import app.flow.LibraryEventHandler
import com.sytavia.rwanda.R
import com.sytavia.rwanda.domain.model.Book

/**
 * Single-layout adapter for featured books. premiumOnly changes only the badge and the lock shown
 * for books that are not free.
 */
class FeaturedBookAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Receives the tapped item; ItemClickListener type 1 calls it with items[position] read when
     * the click happens.
     */
    val listener: LibraryEventHandler

    /**
     * Typed List<Any>, but every element must be a Book, because onBindViewHolder casts each one.
     */
    var items: List<Any> = emptyList<Any>()
    /**
     * Read on each bind; changing it alone redraws nothing until rows are rebound, for example by
     * submitList.
     */
    var premiumOnly: Boolean = false

    constructor(
        listener: LibraryEventHandler
    ) : super() {
        this.listener = listener
    }

    /** Replaces the whole list; every row is rebound. */
    fun submitList(newList: List<Any>) {
        items = newList
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as FeaturedBookViewHolder
        val item = items[position] as Book
        val premiumOnly = this.premiumOnly
        val binding = viewHolder.binding
        (binding.title as TextView).text = item.title
        // E.g. ageGroupMin 3 and ageGroupMax 6 give "3–6 yrs".
        val ages = "${item.ageGroupMin}\u2013${item.ageGroupMax} yrs"
        (binding.age as TextView).text = ages
        // Formats to one decimal in the default locale, e.g. a rating of 4.56 shows as 4.6 after
        // the prefix.
        val rating = String.format("\u2b50 %.1f", item.rating)
        (binding.rating as TextView).text = rating
        val reads = "\ud83d\udd25 ${item.readCount} reads"
        (binding.reads as TextView).text = reads
        // free books and premium users can open the book, so the lock is hidden
        val unlocked = item.isFree || premiumOnly
        val badge = binding.badge as TextView
        // Free takes precedence: a free book shows FREE even when premiumOnly is set.
        if (item.isFree) {
            badge.text = "FREE"
            badge.setBackgroundResource(R.drawable.bg_badge_free)
        } else if (premiumOnly) {
            badge.text = "PREMIUM \u2713"
            badge.setBackgroundResource(R.drawable.bg_badge_premium)
        } else {
            badge.text = "PREMIUM"
            badge.setBackgroundResource(R.drawable.bg_badge_premium)
        }
        (binding.lock as ImageView).visibility = if (unlocked) View.GONE else View.VISIBLE
        val context = (binding.root as CardView).context
        // Glide loads the cover path into this holder's ImageView and center-crops it to fill the
        // view.
        Glide.with(context).load(item.coverImagePath).centerCrop().into(binding.cover as ImageView)
        // The position is captured at bind time. It stays correct because submitList rebinds every
        // row whenever the list is replaced.
        viewHolder.itemView.setOnClickListener(
            ItemClickListener(position, 1, this))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * viewType is ignored: every row uses the same layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_featured_book, parent, false)
        // missingId always holds the ID being looked up, so when a lookup returns null the
        // exception below names that view's resource.
        var missingId = 2131362225
        val cover = ViewFinder.findChildViewById(itemView, 2131362225) as ImageView?
        if (cover != null) {
            missingId = 2131362228
            val lock = ViewFinder.findChildViewById(itemView, 2131362228) as ImageView?
            if (lock != null) {
                missingId = 2131362584
                val badge = ViewFinder.findChildViewById(itemView, 2131362584) as TextView?
                if (badge != null) {
                    missingId = 2131362590
                    val age = ViewFinder.findChildViewById(itemView, 2131362590) as TextView?
                    if (age != null) {
                        missingId = 2131362659
                        val rating = ViewFinder.findChildViewById(itemView, 2131362659) as TextView?
                        if (rating != null) {
                            missingId = 2131362660
                            val reads = ViewFinder.findChildViewById(itemView, 2131362660) as TextView?
                            if (reads != null) {
                                missingId = 2131362685
                                val title = ViewFinder.findChildViewById(itemView, 2131362685) as TextView?
                                if (title != null) {
                                    // Reached only when all seven child views were found; the root
                                    // must also be a CardView, or the cast throws.
                                    val binding = FeaturedBookBinding(
                                        itemView as CardView, cover, lock, badge, age, rating, reads, title
                                    )
                                    return FeaturedBookViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

}
