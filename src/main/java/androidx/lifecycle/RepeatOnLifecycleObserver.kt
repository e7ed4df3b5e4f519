/*
 * Runs a block according to lifecycle events. Event e launches the block in scope g, event h
 * cancels it, and ON_DESTROY resumes continuation i so the suspended caller can return. The job
 * handle in f is the only state carried between events. Mutex j queues launches, so a relaunched
 * block starts only after the previous run has released the lock.
 */
package androidx.lifecycle

import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlin.jvm.internal.Ref

public class RepeatOnLifecycleObserver(
    @JvmField public final val e: Lifecycle.Event,
    @JvmField public final val f: Ref.ObjectRef<Job?>,
    @JvmField public final val g: CoroutineScope,
    @JvmField public final val h: Lifecycle.Event,
    @JvmField public final val i: CancellableContinuation<Unit>,
    @JvmField public final val j: Mutex,
    @JvmField public final val k: suspend CoroutineScope.() -> Unit,
) : LifecycleEventObserver {
    public override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event,
    ) {

        // On the start event the block is launched, serialized through the mutex
        if (event === e) {
            // The job is kept in f so the stop event h can cancel it.
            f.element =
                g.launch {
                    // The lock keeps successive launches from running k concurrently.
                    j.withLock {
                        // coroutineScope holds the lock until every child that k launches has
                        // finished or been cancelled.
                        coroutineScope(k)
                    }
                }
            // A start event returns here, so it never reaches the stop or destroy checks.
            return
        }

        // Stop event: cancel the running block and clear the stored handle.
        if (event === h) {
            // A stop with no earlier start finds null here and does nothing.
            f.element?.cancel()
            f.element = null
        }

        // Destroy resumes the waiting continuation, ending the outer suspension.
        if (event === Lifecycle.Event.ON_DESTROY) {
            (i.resumeWith(Result.success(Unit)))
        }
    }
}
