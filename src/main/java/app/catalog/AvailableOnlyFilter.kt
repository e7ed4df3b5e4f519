package app.catalog

/** The library's price filter: free books only, or premium only. */
data class AvailableOnlyFilter(val freeOnly: Boolean) : CatalogItem()
