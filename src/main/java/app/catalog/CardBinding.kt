package app.catalog

import android.view.View

/**
 * Six-view row binding shared by two layouts: a curriculum path (card, card, icon, description,
 * target age, title) and a home book (card, cover, badge, age, rating, title).
 */
class CardBinding(val first: View, val second: View, val third: View, val fourth: View, val fifth: View, val sixth: View)
