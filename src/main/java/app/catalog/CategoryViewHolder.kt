package app.catalog

import androidx.recyclerview.widget.RecyclerView

/** A category card of CategoryAdapter. */
class CategoryViewHolder(val adapter: CategoryAdapter, val binding: CategoryItemBinding) : RecyclerView.ViewHolder(binding.root)
