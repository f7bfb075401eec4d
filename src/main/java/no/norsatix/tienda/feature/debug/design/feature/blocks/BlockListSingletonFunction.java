/*
 * Casts its single argument to UiEvent and forwards it to one BlockListPreviewScreen handler,
 * returning the handler's result unchanged.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that runs a BlockListPreviewScreen lambda body.
 */
public final class BlockListSingletonFunction implements Function1 {
    @Override
    public Object invoke(Object p1) {
        return ComposableSingletons$BlockListPreviewScreenKt$2.onEvent((UiEvent) p1);
    }
}
