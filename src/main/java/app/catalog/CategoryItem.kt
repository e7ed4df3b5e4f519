/*
 * Catalog entry for a category name, printed as Category(name=...).
 */
package app.catalog

data class CategoryItem(val name: String) : CatalogItem() {
    override fun toString(): String = "Category(name=$name)"
}
