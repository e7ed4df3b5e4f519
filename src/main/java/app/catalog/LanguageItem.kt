/*
 * Catalog entry for a language code, printed as Language(code=...).
 */
package app.catalog

data class LanguageItem(val code: String) : CatalogItem() {
    override fun toString(): String = "Language(code=$code)"
}
