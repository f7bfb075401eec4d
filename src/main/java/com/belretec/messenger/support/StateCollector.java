/*
 * A flow collector that forwards each emitted Unit to a signal channel. If send returns the
 * suspension marker, that marker is passed back so the caller suspends; otherwise the collector
 * returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.Unit;

public final class StateCollector implements FlowCollector2 {
    public final SignalChannel target;

    public StateCollector(SignalChannel target) {
        this.target = target;
    }

    @Override
    public final Object emit(Object o, CoroutineContinuation continuation) {
        Unit unit = (Unit) o;
        Object result = this.target.send(unit);
        if (result == CoroutineMarker.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }
}
