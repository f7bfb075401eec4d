/*
 * Forwards each UiEvent argument, with no selection, to a single list-item handler that ignores
 * it, and returns that handler's result.
 */
package no.norsatix.tienda.feature.debug.design.list;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

public final class ListItemContentFunction implements Function1 {
    @Override
    public final Object invoke(Object p1) {
        return ListItemScreenKt$ListItemScreen$2$1$1.ignoreItem((UiEvent) p1);
    }
}
