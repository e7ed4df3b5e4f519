package app.catalog

import androidx.recyclerview.widget.q0_2
import app.widget.ViewPair

/** A filter chip row of MultiTypeAdapter. */
class FilterViewHolder(val binding: ViewPair) : q0_2(binding.root)

/** A book card row of MultiTypeAdapter. */
class BookCardViewHolder(val binding: ItemBookCardBinding) : q0_2(binding.root)

/** A category row of MultiTypeAdapter. */
class CategoryPairViewHolder(val binding: ViewPair) : q0_2(binding.root)

/** A featured book row of FeaturedBookAdapter. */
class FeaturedBookViewHolder(val binding: app.cards.FeaturedBookBinding) : q0_2(binding.root)
