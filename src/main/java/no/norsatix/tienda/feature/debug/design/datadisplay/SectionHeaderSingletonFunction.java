/*
 * Casts its argument to UiEvent and dispatches it to one of three section header event handlers,
 * chosen by the kind given at construction.
 */
package no.norsatix.tienda.feature.debug.design.datadisplay;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that runs one of the SectionHeader screen lambda bodies, selected by kind.
 */
public final class SectionHeaderSingletonFunction implements Function1 {
    public final int kind;

    public SectionHeaderSingletonFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        UiEvent event = (UiEvent) p1;
        switch (kind) {
            case 0:
                return ComposableSingletons$SectionHeaderScreenKt$1.onEvent(event);
            case 1:
                return ComposableSingletons$SectionHeaderScreenKt$2.onEvent(event);
            // Kind 2 and every value other than 0 or 1, negatives included, reach this handler.
            default:
                return ComposableSingletons$SectionHeaderScreenKt$3.onEvent(event);
        }
    }
}
