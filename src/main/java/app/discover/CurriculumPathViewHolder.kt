package app.discover

import androidx.recyclerview.widget.RecyclerView
import app.catalog.CardBinding

/** A curriculum path row of MultiTypeAdapter. */
class CurriculumPathViewHolder(val binding: CardBinding) : RecyclerView.ViewHolder(binding.first)
