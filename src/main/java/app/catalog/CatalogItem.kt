package app.catalog

/** An active library filter, shown as a removable chip. */
sealed class CatalogItem
