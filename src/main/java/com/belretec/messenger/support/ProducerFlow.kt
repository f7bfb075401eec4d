/*
 * Flow whose collect wraps the upstream producer block and the collector in a ProducerLambda, then
 * starts it in place in a CollectCoroutine built on the caller's continuation and context.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.flow.FlowCollector as FlowCollector2

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

class ProducerFlow<out T>(
    val upstream: ProducerBlock,
) : ValueFlow<T> {
    override suspend fun collect(collector: FlowCollector2<T>) {
        val body = ProducerLambda(upstream, collector, null)
        suspendCoroutineUninterceptedOrReturn<Any?> { frame ->
            val coroutine = CollectCoroutine(frame.context, frame)
            startInPlace(coroutine, coroutine, body)
        }
    }
}
