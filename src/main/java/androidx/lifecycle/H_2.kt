package androidx.lifecycle

import android.os.Handler
import listeners.OwnerCallback
import app.util.tasks.DispatchRunnable

public class H_2 : LifecycleOwner {
    @JvmField
    public var e: Int = 0

    // Resume counter; the first resume dispatches ON_RESUME
    @JvmField
    public var f: Int = 0

    @JvmField
    public var i: Handler? = null

    // Set while ON_RESUME has not been dispatched yet
    @JvmField
    public var g: Boolean = true

    @JvmField
    public var h: Boolean = true

    @JvmField
    public val j: LifecycleRegistry = LifecycleRegistry(this)

    // Pending callback that is cancelled when a resume arrives
    @JvmField
    public val k: DispatchRunnable =
        DispatchRunnable(4, this)

    @JvmField
    public val l: OwnerCallback =
        OwnerCallback(7, this)

    public override val lifecycle: LifecycleRegistry
        get() = j

    public fun a(): Unit {
        this.f += 1

        // Only the first resume acts; later calls just raise the counter.
        if (this.f == 1) {
            // ON_RESUME is dispatched at most once; after that, a first resume cancels the pending
            // k callback instead, so i must be set by then.
            if (this.g) {
                j.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
                this.g = false
            } else
                i!!.removeCallbacks(k)
        }
    }

    public companion object {
        /**
         * Shared single instance.
         */
        @JvmField
        public val m: H_2 = H_2()
    }
}
