/*
 * Flow wrapper: collecting it collects the upstream with a FilteringCollector2, built from the
 * downstream collector and the stored key list, so every upstream value passes through that
 * collector.
 */
package com.belretec.messenger.support;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

import kotlinx.coroutines.flow.Flow;

import java.util.List;

import kotlin.Unit;

public final class ListFilteredFlow implements Flow {
    public final List keys;
    public final Flow upstream;

    public ListFilteredFlow(Flow flow, List list) {
        this.upstream = flow;
        this.keys = list;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        Object a = this.upstream.collect(new FilteringCollector2(flowCollector, this.keys), continuation);
        // The suspension marker must be passed back unchanged so the coroutine resumes later.
        // Otherwise, upstream collection has finished and Unit is returned.
        if (a == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return a;
        }
        return Unit.INSTANCE;
    }
}
