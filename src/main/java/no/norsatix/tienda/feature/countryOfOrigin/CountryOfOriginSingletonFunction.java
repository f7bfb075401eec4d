/*
 * Casts its argument to UiEvent once and hands it to one of four bottom sheet event handlers,
 * selected by the kind fixed at construction.
 */
package no.norsatix.tienda.feature.countryOfOrigin;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

/**
 * Function1 that runs one of the CountryOfOrigin bottom sheet lambda bodies, selected by kind.
 */
public final class CountryOfOriginSingletonFunction implements Function1 {
    public final int kind;

    public CountryOfOriginSingletonFunction(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object p1) {
        // The cast comes before the switch, so a non-UiEvent argument fails for every kind before
        // any handler runs.
        UiEvent event = (UiEvent) p1;
        switch (kind) {
            case 0:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$2.onEvent(event);
            case 1:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$3.onEvent(event);
            case 2:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$4.onEvent(event);
            // Kind 3, any kind above it and any negative kind all land here.
            default:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$5.onEvent(event);
        }
    }
}
