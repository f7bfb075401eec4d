package com.belretec.messenger.support

import kotlinx.coroutines.channels.BufferOverflow as OverflowPolicy

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext

/**
 * A convenience operator fusion implementation that combines two operators,
 * the current flow operator with an upstream flow by transforming
 * the collection and emission via an arbitrary suspendable function.
 */
public abstract class FlowTransform(
    @JvmField
    public val upstream: FlowSource,
    context: CoroutineContext,
    capacity: Int,
    onBufferOverflow: OverflowPolicy,
) : ChannelFlowBase(context, capacity, onBufferOverflow) {

    /**
     * Performs the actual collection of the values, the implementation
     * should emit the values from the original upstream flow,
     * optionally manipulate those values and emit the transformed value.
     */
    public abstract fun collectTo(collector: FlowSink, continuation: SuspendContinuation): Any?

    final override fun collect(collector: FlowSink, continuation: SuspendContinuation): Any? {
        // -3 marks an optional channel
        if (capacity == -3) {
            val collectContext = continuation.context
            // Plain addition lets the flow's own context elements override the collector's. When
            // the flow's context needs it, copies are merged instead.
            val newContext = if (!(context.fold<Any?>(false, ContextLambdas(27)) as Boolean)) {
                collectContext + context
            } else {
                ContextMerging.mergeCopies(collectContext, context, false)
            }
            // With an unchanged context, upstream is collected inline with no channel or dispatch.
            // Any result that is not a suspension is reported as Unit.
            if (newContext == collectContext) {
                val result = collectTo(collector, continuation)
                if (result === CoroutineMarkers.COROUTINE_SUSPENDED) {
                    return result
                }
                return Unit
            }

            // Only non-dispatcher elements differ here, so upstream runs undispatched in the new
            // context instead of going through a channel.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor]) {
                // Channel-sending and no-op sinks are passed unchanged. Other collectors are
                // wrapped so their emissions are tied back to the collector's context.
                val safeCollector = if (collector !is ChannelSendingSink && collector !is NoOpSink)
                    ContextSwitchingSink(collector, continuation.context)
                else collector
                val result = UndispatchedContexts.runUndispatched(
                    newContext, safeCollector, ThreadContexts.captureElements(newContext),
                    UpstreamCollectBlock(this, null), continuation)
                if (result === CoroutineMarkers.COROUTINE_SUSPENDED) {
                    return result
                }
                return Unit
            }
            
        }
        // A different dispatcher, or any capacity other than the optional-channel marker, goes
        // through the channel-based collect of the base class.
        var result = super.collect(collector, continuation)
        if (result !== CoroutineMarkers.COROUTINE_SUSPENDED) {
            result = Unit
        }
        return result
    }
    
    final override fun emit(scope: ProducerChannelScope, continuation: SuspendContinuation): Any? {
        // This is the channel path, where transformed values are sent into the producer scope.
        val result = collectTo(ChannelSendingSink(scope), continuation)
        return if (result !== CoroutineMarkers.COROUTINE_SUSPENDED) Unit else result
    }

    final override fun toString(): String = "$upstream -> ${super.toString()}"
}
