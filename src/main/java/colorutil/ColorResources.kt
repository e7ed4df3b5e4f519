package colorutil

import android.content.Context
import androidx.core.content.ContextCompat
import com.sytavia.rwanda.R

/** Colours the app reads by role. */
object ColorResources {
    /** The night-blue background of the bedtime reading lock. */
    @JvmStatic
    fun backgroundColor(context: Context): Int = ContextCompat.getColor(context, R.color.bedtime_background)
}
