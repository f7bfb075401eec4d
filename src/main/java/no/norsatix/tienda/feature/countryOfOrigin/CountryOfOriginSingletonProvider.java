/*
 * Runs one of four bottom sheet onInvoke handlers with no argument, choosing by the kind fixed at
 * construction, and returns its result.
 */
package no.norsatix.tienda.feature.countryOfOrigin;

import kotlin.jvm.functions.Function0;

/**
 * Function0 that runs one of the CountryOfOrigin bottom sheet lambda bodies, selected by kind.
 */
public final class CountryOfOriginSingletonProvider implements Function0 {
    public final int kind;

    public CountryOfOriginSingletonProvider(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$2.onInvoke();
            case 1:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$3.onInvoke();
            case 2:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$4.onInvoke();
            // Reached by kind 3 and by any value outside 0 to 2, such as 7 or -1.
            default:
                return ComposableSingletons$CountryOfOriginBottomSheetKt$5.onInvoke();
        }
    }
}
