package app.catalog

import androidx.recyclerview.widget.RecyclerView
import app.widget.ViewPair

/** A filter chip row of MultiTypeAdapter. */
class FilterViewHolder(val binding: ViewPair) : RecyclerView.ViewHolder(binding.root)

/** A book card row of MultiTypeAdapter. */
class BookCardViewHolder(val binding: ItemBookCardBinding) : RecyclerView.ViewHolder(binding.root)

/** A category row of MultiTypeAdapter. */
class CategoryPairViewHolder(val binding: ViewPair) : RecyclerView.ViewHolder(binding.root)

/** A featured book row of FeaturedBookAdapter. */
class FeaturedBookViewHolder(val binding: app.cards.FeaturedBookBinding) : RecyclerView.ViewHolder(binding.root)
