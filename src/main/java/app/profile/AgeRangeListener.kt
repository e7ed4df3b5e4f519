/*
 * Stores the index of the row tapped in a single-choice dialog into a shared IntRef, which a
 * separate Save handler reads afterwards.
 */
package app.profile

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class AgeRangeListener(
    private val selection: Ref.IntRef,
    private val mode: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(p0: DialogInterface?, p1: Int) {
        selection.element = p1
    }
}
