package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

import java.util.concurrent.atomic.AtomicInteger

/**
 * Emits the latest value of every flow, only after each flow has produced at least one value.
 */
private suspend fun <T> mergeSuspendLambda(
    flows: Array<out SourceFlow<T>>,
    collector: FlowCollector2<T>,
    transform: suspend FlowCollector2<T>.(Array<Any?>) -> Unit,
    actualize: () -> Array<Any?>?,
    scope: TaskScope
) {
    val size = flows.size
    // With no flows, returns at once without emitting.
    if (size == 0) return
    val latestValues = arrayOfNulls<Any?>(size)
    // MarkerValue marks a slot with no value yet, so a real null still counts as a value.
    latestValues.fill(MarkerValue)
    // Capacity of size lets each collector buffer one value.
    val channel = newChannel<IndexedValue<Any?>>(size)
    // Number of source flows that are still being collected
    val activeFlows = AtomicInteger(size)
    // Launch flow collectors
    repeat(size) { index ->
        scope.launch {
            flows[index].collect { value -> channel.send(IndexedValue(index, value)) }
            // Close the channel once every flow has completed
            if (activeFlows.decrementAndGet() == 0) {
                channel.close()
            }
        }
    }

    val isVisited = ByteArray(size)
    var remainingAbsent = size
    // Starting at 1 keeps the zero-filled isVisited from matching the first round.
    var round: Byte = 1
    while (true) {
        // Collect next value
        var pair: IndexedValue<Any?> = channel.receiveCatching().getOrNull() ?: return
        // Drain values that are already available without suspending
        do {
            val (index, value) = pair
            if (latestValues[index] === MarkerValue) --remainingAbsent
            latestValues[index] = value
            /*
             * Mark that for the current round the index-th value is visited
             * If we saw this index already, start next round
             * to avoid mixing the history of emission
             */
            if (isVisited[index] == round) break
            isVisited[index] = round
            // Values already queued join this emission; a repeated index ends the batch so its
            // emissions are not merged.
            pair = channel.tryReceive().getOrNull() ?: break
        } while (true)
        if (remainingAbsent == 0) {
            val results = actualize()
            if (results == null) {
                collector.transform(latestValues)
            } else {
                // Copies into the caller's array so transform does not receive latestValues
                // itself.
                latestValues.copyInto(results)
                collector.transform(results)
            }
        }
        round++
    }
}
