package no.norsatix.tienda.core.ui.block.compose.ordertracker;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Forwards its single argument, cast to UiEvent, to a no-op action handler; a non-UiEvent argument fails
 * with ClassCastException.
 */
public final class OrderTrackerCardV3Function implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return ComposableSingletons$OrderTrackerCardV3Kt$2.onNoOpAction((UiEvent) value);
    }
}
