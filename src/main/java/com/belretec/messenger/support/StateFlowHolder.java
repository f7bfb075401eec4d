/*
 * A flow-like wrapper that forwards collection to a delegate ItemListProvider. In createFor it
 * passes itself, together with the context, capacity and overflow policy, to I52.e.
 */
package com.belretec.messenger.support;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.FlowCollector;


import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class StateFlowHolder implements ItemListProvider, Sn0, ContextualFactory {
    public final ItemListProvider delegate;

    public StateFlowHolder(@NotNull ItemListProvider upstream, JobHandle job) {
        this.delegate = upstream;
    }

    @Override
    public final Sn0 createFor(CoroutineContext context, int capacity, BufferOverflow onBufferOverflow) {
        return I52.e(this, context, capacity, onBufferOverflow);
    }

    @Override
    public final Object collect(FlowCollector flowCollector, iS continuation) {
        // Adds nothing of its own: the delegate's result, including any suspension marker, is
        // returned as it is.
        return this.delegate.collect(flowCollector, continuation);
    }
}
