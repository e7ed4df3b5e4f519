package app.flow

import app.catalog.data.MappingFlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.ContinuationImpl

class FlowEmitContinuation(
    private val collector: MappingFlowCollector,
    completion: Continuation<Any?>?
) : ContinuationImpl(completion) {
    var result: Any? = null
    var label: Int = 0

    /**
     * Each resume stores the result and calls emit again, passing this continuation.
     */
    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // Sign bit marks the call as a resumption of the suspended emit
        label = label or Int.MIN_VALUE
        return collector.emit(null, this)
    }
}
