/*
 * Flow that collects its upstream through a CollectWrapper built from the downstream collector and
 * the transform, so upstream values reach the collector through that wrapper.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class MappingFlow2 implements Flow {
    public final Flow upstream;
    public final ActionOwner transform;

    public MappingFlow2(Flow upstream, ActionOwner transform) {
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        Object collect = this.upstream.collect(new CollectWrapper(flowCollector2, this.transform), continuation);
        // Passes the suspension marker on so the caller suspends too; any other result means
        // collection finished, and Unit is returned.
        return collect == CoroutineSingletons.COROUTINE_SUSPENDED ? collect : Unit.INSTANCE;
    }
}
