/*
 * A plain holder of four lateinit views; each must be assigned before it is first read, or Kotlin
 * throws.
 */
package bindings

import android.widget.LinearLayout
import android.widget.TextView

/** The daily-missions sheet's views (layout fragment_daily_missions), filled in by DailyMissionsFragment. */
class DailyMissionsBinding {
    lateinit var container: LinearLayout
    lateinit var dateText: TextView
    lateinit var coinsText: TextView
    lateinit var doneText: TextView
}
