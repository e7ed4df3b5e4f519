package app.catalog

/** The library's age filter, from [min] to [max] years. */
data class AgeRangeFilter(val min: Int, val max: Int) : CatalogItem()
