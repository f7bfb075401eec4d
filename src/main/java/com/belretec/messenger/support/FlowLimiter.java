/*
 * Flow that collects its upstream through a LimitingCollector built from the downstream collector
 * and the stored count, so each collect call gets a fresh collector.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class FlowLimiter implements Flow {

    public final Flow upstream;

    public final int count;

    public FlowLimiter(Flow flow, int i) {
        this.upstream = flow;
        this.count = i;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object obj = this.upstream.collect(
                new LimitingCollector(flowCollector, this.count),
                continuation);
        // The suspension marker is passed through so the caller suspends; any other completion
        // reports Unit.
        return obj == CoroutineSingletons.COROUTINE_SUSPENDED ? obj : Unit.INSTANCE;
    }
}
