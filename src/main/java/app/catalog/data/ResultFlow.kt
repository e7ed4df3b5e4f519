/*
 * Adapts an upstream flow into a flow of lists by collecting it through a MappingFlowCollector,
 * which forwards mapped rows to the downstream collector; each collect call starts one upstream
 * collection.
 */
package app.catalog.data

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * R8's merged `Flow.map` operator: collects [upstream] through the MappingFlowCollector that maps
 * its rows. Kinds 3, 5, 6 and 7 map book rows, 10 task rows (collector mode 13) and 14 timetable
 * rows (collector mode 17).
 */
class ResultFlow(private val upstream: Flow<*>, private val kind: Int) : Flow<List<Nothing>> {
    override suspend fun collect(collector: FlowCollector<List<Nothing>>) {
        // The unchecked cast lets the mapping collector emit into the typed downstream collector.
        @Suppress("UNCHECKED_CAST")
        val downstream = collector as FlowCollector<Any?>
        upstream.collect(MappingFlowCollector(downstream, when (kind) { 10 -> 13; 14 -> 17; else -> kind }))
    }
}
