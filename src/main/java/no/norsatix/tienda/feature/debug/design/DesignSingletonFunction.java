/*
 * Casts its argument to UiEvent and passes it to one DesignScreen event handler, returning
 * whatever that handler returns.
 */
package no.norsatix.tienda.feature.debug.design;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that runs a DesignScreen lambda body.
 */
public final class DesignSingletonFunction implements Function1 {
    @Override
    public Object invoke(Object p1) {
        return ComposableSingletons$DesignScreenKt$2.onEvent((UiEvent) p1);
    }
}
