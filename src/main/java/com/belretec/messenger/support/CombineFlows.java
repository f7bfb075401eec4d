/*
 * A Flow that, when collected, passes both source flows, a CombineTransform wrapping the given
 * transform, and NullSupplier.INSTANCE to a combine helper that drives the collector.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class CombineFlows implements Flow {
    public final Flow firstFlow;
    public final Flow secondFlow;
    public final ColorScheme transform;

    public CombineFlows(Flow flow, Flow flow2, ColorScheme transform) {
        this.firstFlow = flow;
        this.secondFlow = flow2;
        this.transform = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object result = AlignmentLineKt.combine(continuation, flowCollector, new CombineTransform(this.transform, null), NullSupplier.INSTANCE, new Flow[]{this.firstFlow, this.secondFlow});
        // The suspension marker is returned as is, so the caller suspends; any other result means
        // collection finished and is reported as Unit.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
