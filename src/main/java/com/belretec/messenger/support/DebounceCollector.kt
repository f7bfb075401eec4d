/*
 * Debounces a flow. The values of source are read from a channel filled by a producer coroutine,
 * and each loop round races two things on a fresh Selector: a timeout that lasts as long as
 * timeoutSelector says for the pending value, and the receipt of the next value. Both clause
 * handlers get the same collector and oldValue. The loop runs until oldValue holds
 * FlowSymbols.done; this body itself only ever clears it to null.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineStart

import kotlinx.coroutines.channels.BufferOverflow


import kotlinx.coroutines.flow.Flow

import kotlin.coroutines.EmptyCoroutineContext
import kotlin.coroutines.coroutineContext

class DebounceCollector(
    val timeoutSelector: Function1<Any?, Number>,
    val source: Flow
) {
    suspend operator fun invoke(scope: CoroutineScope3, collector: FlowCollector2) {
        val forwarder = UpstreamForwarder(source, null)
        val channel = ChannelFactory.create(0, 4, BufferOverflow.SUSPEND)
        val context = ScopeContexts.newCoroutineContext(scope, EmptyCoroutineContext)
        val values = ProducerCoroutine(context, channel)
        values.start(CoroutineStart.DEFAULT, values, forwarder)

        val oldValue = ConditionData()

        while (oldValue.value !== FlowSymbols.done) {
            // A new holder is made each round, and it is read only when the timeout clause is
            // registered. That clause needs a pending value, which means the branch below has just
            // set the holder.
            val timeoutMillis = LongHolder()
            var value = oldValue.value
            if (value != null) {
                // the marker stands for a null element
                if (value === FlowSymbols.nullValue) value = null
                timeoutMillis.value = timeoutSelector.invoke(value).toLong()

                // For example, a selector result of 300 waits 300 ms, 0 emits at once, and -1
                // throws here.
                if (timeoutMillis.value < 0L) {
                    throw IllegalArgumentException("Debounce timeout should not be negative")
                }
                if (timeoutMillis.value == 0L) {
                    var current = oldValue.value
                    // Re-reads the pending value and maps the null marker again, because the local
                    // copy above may already hold null.
                    if (current === FlowSymbols.nullValue) current = null
                    collector.emit(current)
                    // Clearing the pending value means no timeout clause is registered in the same
                    // round.
                    oldValue.value = null
                }
            }

            val selector = Selector(coroutineContext)
            // A timeout is raced only while a value waits to be emitted; otherwise the round just
            // waits for the next value.
            if (oldValue.value != null) {
                val onTimeout = TimeoutEmitLambda(null, collector, oldValue)
                val template = ClauseTemplate(TimeoutClause(timeoutMillis.value), TimeoutRegistrar.instance)
                selector.register(
                    selector.Clause(
                        template.target,
                        template.registration,
                        template.processResult,
                        SelectConstants.noParameter,
                        onTimeout,
                        template.cancellation
                    ),
                    false
                )
            }
            // The receive clause is registered every round, so new values always reach the handler
            // that shares oldValue.
            val receive = values.onReceiveClause()
            selector.register(
                selector.Clause(
                    receive.target,
                    receive.registration,
                    receive.processResult,
                    null,
                    ReceiveValueLambda(null, collector, oldValue),
                    receive.cancellation
                ),
                false
            )
            // a clause may already have been chosen while registering
            if (Selector.stateUpdater.get(selector) is Selector.Clause) {
                // Finishes without suspending when registration already picked a clause; otherwise
                // the coroutine suspends until one is chosen.
                selector.complete()
            } else {
                selector.awaitSelection()
            }
        }
    }
}
