/*
 * Tracks the picker's checked rows in a set of category ids that the caller owns.
 */
package app.profile

import android.content.DialogInterface
import com.sytavia.rwanda.domain.model.Category

/** Row [which] of the category picker adds its category id to, or removes it from, [selectedIds]. */
class CategoryCheckListener(
    private val categories: List<Category>,
    private val selectedIds: MutableSet<Long>,
) : DialogInterface.OnMultiChoiceClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int, isChecked: Boolean) {
        // which indexes categories, so the dialog's rows must follow the same order; row 0, for
        // example, maps to categories[0].
        val id = categories[which].id
        // Adding an id that is already present, or removing one that is absent, leaves the set
        // unchanged.
        if (isChecked) selectedIds.add(id) else selectedIds.remove(id)
    }
}
