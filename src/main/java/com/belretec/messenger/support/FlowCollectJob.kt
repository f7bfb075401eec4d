/*
 * Wraps sink in a SinkCollector and suspends while the flow built from source is collected into
 * it.
 */
package com.belretec.messenger.support

/** Collects [source] into [sink]. */
class FlowCollectJob(val source: ValueSource, val sink: ValueSink) {
    suspend fun run() {
        val flowCollector = SinkCollector(sink)
        SourceFlow(source).collect(flowCollector)
    }
}
