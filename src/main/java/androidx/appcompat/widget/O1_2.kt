package androidx.appcompat.widget

import android.view.View

/**
 * The name R8 gave (inside AppCompat's package) to a merged view-binding holder of the app. Kind 0 is the
 * reading-slot row: a the root card, b the delete button, c the duration, d the switch, e the end time,
 * f_2 the label and g the start time.
 */
class O1_2(@JvmField val kind: Int) {
    @JvmField var a: View? = null
    @JvmField var b: View? = null
    @JvmField var c: View? = null
    @JvmField var d: View? = null
    @JvmField var e: View? = null
    @JvmField var f_2: View? = null
    @JvmField var g: View? = null
}
