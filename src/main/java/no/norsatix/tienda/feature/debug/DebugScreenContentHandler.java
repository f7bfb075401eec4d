/*
 * Pairs a callback with a bound value and, per kind, forwards both plus the incoming argument to
 * either an event handler or a toggle handler.
 */
package no.norsatix.tienda.feature.debug;

import com.belretec.messenger.support.UiEvent;
import com.belretec.messenger.support.ConsentSource;

import kotlin.jvm.functions.Function1;

/**
 * Function1 handlers with a single callback and a bound value, selected by kind.
 */
public final class DebugScreenContentHandler implements Function1 {
    public final int kind;
    public final Function1 callback;
    /**
     * Kind 0 expects a String here and a UiEvent argument; any other kind expects a ConsentSource
     * here and a Boolean argument. A mismatch throws ClassCastException on invoke.
     */
    public final Object value;

    public DebugScreenContentHandler(Function1 callback, Object value, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public Object invoke(Object p1) {
        switch (kind) {
            case 0:
                return DebugScreenKt$DebugScreenContent$2$1$1$5$1.onEvent(
                        callback, (String) value, (UiEvent) p1);
            default:
                return DebugScreenKt$DebugScreenContent$2$1$1$6.onToggle(
                        callback, (ConsentSource) value, (Boolean) p1);
        }
    }
}
