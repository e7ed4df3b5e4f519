package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope

/** Stand-in: the obfuscated name of lifecycle-runtime-ktx's repeatOnLifecycle(STARTED). */
object U_2 {
    @JvmStatic
    suspend fun g(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit) =
        owner.repeatOnLifecycle(Lifecycle.State.STARTED, block)
}
