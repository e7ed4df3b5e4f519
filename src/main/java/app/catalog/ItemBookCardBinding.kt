/*
 * Holds a book card row's four views as lateinit fields, filled by its adapter after lookup.
 */
package app.catalog

import android.view.View

/** Book card row binding (layout item_book_card); MultiTypeAdapter fills it after the lookups. */
class ItemBookCardBinding {
    lateinit var root: View
    lateinit var image: View
    lateinit var subtitle: View
    lateinit var title: View
}
