package home

import androidx.recyclerview.widget.RecyclerView
import app.catalog.CardBinding

/** A home book row of MultiTypeAdapter. */
class HomeBookViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.first)
