package no.norsatix.tienda.core.ui.cell.compose.sanity;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Stateless; forwards the event, cast to UiEvent, to the heading block handler.
 */
public final class HeadingBlockFunction implements Function1 {
    @Override
    public final Object invoke(Object value) {
        return ComposableSingletons$CellHeadingBlockKt$2.onItemEvent((UiEvent) value);
    }
}
