/*
 * Collects several source flows as one combined flow. collect passes the source array, the
 * downstream collector, the NullSupplier singleton and a CombineTransform that wraps the combiner
 * to CombineSupport.combineInternal.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import kotlin.Unit;

public final class CombinedFlow implements Flow {
    public final Transform combiner;
    public final Flow[] flows;

    public CombinedFlow(Flow[] flowArr, Transform transform) {
        this.flows = flowArr;
        this.combiner = transform;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        NullSupplier nullSupplier = NullSupplier.INSTANCE;
        Flow[] flowArr = this.flows;
        Object result = CombineSupport.combineInternal(continuation, flowCollector, new CombineTransform((Continuation) null, this.combiner), nullSupplier, flowArr);
        // A suspended marker is returned as is so the calling coroutine suspends; any other result
        // means collection has finished, so Unit is returned.
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }
}
