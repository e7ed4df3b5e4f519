package home

import androidx.recyclerview.widget.q0_2
import app.catalog.CardBinding

/** A home book row of MultiTypeAdapter. */
class HomeBookViewHolder(val binding: CardBinding) : q0_2(binding.first)
