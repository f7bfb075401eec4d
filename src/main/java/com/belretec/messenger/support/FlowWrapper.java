/*
 * A Flow that collects its upstream through a new ForwardingCollector, which wraps each downstream
 * collector.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;


import kotlin.Unit;

public final class FlowWrapper implements Flow {
    public final Flow upstream;

    public FlowWrapper(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        ForwardingCollector adapter = new ForwardingCollector(flowCollector);
        Object collected = upstream.collect(adapter, continuation);
        // The suspension marker is passed through so the caller suspends as well, and any other
        // result is replaced by Unit.
        return collected == CoroutineSingletons.COROUTINE_SUSPENDED ? collected : Unit.INSTANCE;
    }
}
