/*
 * Exposes another StateSource as a Flow by forwarding getValue and collect to it. buffer returns
 * the delegate itself for a capacity of 0, 1 or -2 with DROP_OLDEST overflow, and otherwise fuses
 * through ChannelKt.fuse. The JobHandle constructor argument is not stored.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.channels.BufferOverflow;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.coroutines.CoroutineContext;

import org.jetbrains.annotations.NotNull;

public final class StateFlowDelegate implements StateSource, Flow, BufferableFlow {
    public final StateSource upstream;

    public StateFlowDelegate(@NotNull StateSource stateSource, JobHandle jobHandle) {
        this.upstream = stateSource;
    }

    @Override
    public final Flow buffer(CoroutineContext coroutineContext, int i, BufferOverflow bufferOverflow) {
        // Reads the shared sentinel; the value itself is not used.
        Symbol none = StateFlows.NONE;
        // Example: capacity 1 with DROP_OLDEST returns this, while capacity 2 with DROP_OLDEST, or
        // any other overflow strategy, is fused.
        if (((i >= 0 && i < 2) || i == -2) && bufferOverflow == BufferOverflow.DROP_OLDEST) {
            return this;
        }
        return ChannelKt.fuse(this, coroutineContext, i, bufferOverflow);
    }

    @Override
    public final Object getValue() {
        return this.upstream.getValue();
    }

    @Override
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        return this.upstream.collect(flowCollector2, continuation);
    }
}
