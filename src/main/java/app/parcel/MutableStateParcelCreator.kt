/*
 * Restores a Compose ParcelableSnapshotMutableState from a Parcel. Both createFromParcel overloads
 * defer to readMutableState, which reads the held value first and then an int that picks the
 * equality policy, so the writer must put them in that same order.
 */
package app.parcel

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.ParcelableSnapshotMutableState

class MutableStateParcelCreator : Parcelable.ClassLoaderCreator<ParcelableSnapshotMutableState<Any?>> {

    override fun createFromParcel(source: Parcel): ParcelableSnapshotMutableState<Any?> {
        return readMutableState(source, null)
    }

    override fun createFromParcel(
        source: Parcel,
        loader: ClassLoader?
    ): ParcelableSnapshotMutableState<Any?> {
        return readMutableState(source, loader)
    }

    override fun newArray(size: Int): Array<ParcelableSnapshotMutableState<Any?>?> {
        return arrayOfNulls(size)
    }

    companion object {
        @JvmStatic
        fun readMutableState(
            parcel: Parcel,
            loader: ClassLoader?
        ): ParcelableSnapshotMutableState<Any?> {
            // With no loader given, this creator's own class loader resolves the value's class.
            val value = parcel.readValue(loader ?: MutableStateParcelCreator::class.java.classLoader)

            // Only 0, 1 and 2 map to a policy; any other int, such as 3, throws
            // IllegalStateException.
            return when (val policyIndex = parcel.readInt()) {
                0 -> ParcelableSnapshotMutableState(value, StateEqualityPolicy.NEVER_EQUAL)
                1 -> ParcelableSnapshotMutableState(value, StateEqualityPolicy.STRUCTURAL_EQUALITY)
                2 -> ParcelableSnapshotMutableState(value, StateEqualityPolicy.REFERENTIAL_EQUALITY)
                else -> error("Unsupported MutableState policy " + policyIndex + " was restored")
            }
        }
    }
}
