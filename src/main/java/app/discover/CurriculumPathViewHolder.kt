package app.discover

import androidx.recyclerview.widget.q0_2
import app.catalog.CardBinding

/** A curriculum path row of MultiTypeAdapter. */
class CurriculumPathViewHolder(val binding: CardBinding) : q0_2(binding.first)
