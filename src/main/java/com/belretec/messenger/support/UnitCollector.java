/*
 * Flow that collects its upstream through a PageRangeCollector wrapped around the downstream
 * collector, then finishes with Unit.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;


import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class UnitCollector implements Flow {
    public final Flow upstream;

    public UnitCollector(Flow flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector2, Continuation continuation) {
        Object collect = this.upstream.collect(new PageRangeCollector(flowCollector2), continuation);
        // The suspension marker is passed back unchanged so the caller suspends; any other result
        // becomes Unit.
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
