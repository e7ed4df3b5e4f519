/*
 * Catalog entry for a series name, printed as Series(name=...).
 */
package app.catalog

data class SeriesItem(val name: String) : CatalogItem() {
    override fun toString(): String = "Series(name=$name)"
}
