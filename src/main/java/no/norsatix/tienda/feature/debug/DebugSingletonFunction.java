/*
 * Forwards a UiEvent argument to a single DebugScreen event handler and returns its result; other
 * argument types throw ClassCastException.
 */
package no.norsatix.tienda.feature.debug;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that runs a DebugScreen lambda body.
 */
public final class DebugSingletonFunction implements Function1 {
    @Override
    public Object invoke(Object p1) {
        return ComposableSingletons$DebugScreenKt$2.onEvent((UiEvent) p1);
    }
}
