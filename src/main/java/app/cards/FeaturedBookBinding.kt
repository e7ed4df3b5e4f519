package app.cards

import android.view.View

/** Featured book row binding (layout item_featured_book). */
class FeaturedBookBinding(
    val root: View,
    val cover: View,
    val lock: View,
    val badge: View,
    val age: View,
    val rating: View,
    val reads: View,
    val title: View
)
