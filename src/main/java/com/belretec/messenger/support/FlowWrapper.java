package com.belretec.messenger.support;

import kotlinx.coroutines.flow.FlowCollector;


import kotlin.Unit;

public final class FlowWrapper implements Sn0 {
    public final Sn0 upstream;

    public FlowWrapper(Sn0 flow) {
        this.upstream = flow;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, iS continuation) {
        ForwardingCollector adapter = new ForwardingCollector(flowCollector);
        Object collected = upstream.collect(adapter, continuation);
        // The suspension marker is passed through unchanged; on completion the result is Unit, not
        // the upstream's return value.
        return collected == tT.COROUTINE_SUSPENDED ? collected : Unit.a;
    }
}
