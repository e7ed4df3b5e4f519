package app.widget

import android.view.View

/** A one-view row binding: the row's root and the view that shows its text (kind 2 filter chip, 3 category). */
class ViewPair(val kind: Int, val root: View, val view: View)
