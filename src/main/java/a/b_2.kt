/*
 * Looks up a result column's index by name and throws instead of returning -1 when the cursor has
 * no such column.
 */
package a

import android.database.Cursor
import androidx.room.util.getColumnIndexOrThrow

/** The name R8 gave to the app's mapping helpers; l finds a result column by name. */
object b_2 {
    @JvmStatic
    fun l(cursor: Cursor, name: String): Int = getColumnIndexOrThrow(cursor, name)
}
