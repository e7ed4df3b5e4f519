/*
 * Shows categories as cards with a name and a background color taken from each category's hex
 * string, and passes taps on a card to onCategoryClick. The holder keeps a reference to the
 * adapter, and bind reads the callback through it.
 */
package app.catalog

import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.sytavia.rwanda.domain.model.Category

class CategoryAdapter(
    val onCategoryClick: (Category) -> Unit
) : ListAdapter<Category, CategoryViewHolder>(CATEGORY_DIFF) {

    companion object {
        @JvmField
        val CATEGORY_DIFF: DiffUtil.ItemCallback<Category> = object : DiffUtil.ItemCallback<Category>() {
            // Rows match by id; contents compare by equals.
            override fun areItemsTheSame(oldItem: Category, newItem: Category) =
                oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Category, newItem: Category) =
                oldItem == newItem
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CategoryViewHolder {
        val binding = CategoryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return CategoryViewHolder(this, binding)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        val category = getItem(position)
        val b = holder.binding

        b.name.text = category.name

        // A colorHex that Color.parseColor rejects, such as one missing the leading '#', falls
        // back to the fixed color used for free books.
        try {
            b.card.setCardBackgroundColor(Color.parseColor(category.colorHex))
        } catch (e: Exception) {
            b.card.setCardBackgroundColor(Color.parseColor("#1B8C3E"))
        }

        val adapter = holder.adapter
        b.root.setOnClickListener {
            adapter.onCategoryClick.invoke(category)
        }
    }
}
