/*
 * Wraps three no-argument actions: tags 0 and 1 call impression-tracking targets with a
 * ViewableImpressionService, and any other tag calls a clickable-ripple target with a Function0.
 */
package no.norsatix.tienda.core.common.ui.extensions;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.analytics.ViewableImpressionService;

public final class ImpressionFunction0 implements Function0 {
    public final int $tag;
    /**
     * Typed as Object because its real type depends on the tag; a mismatched value fails with
     * ClassCastException only when invoke runs.
     */
    public final Object $trackingUnit;

    public ImpressionFunction0(Object obj, int i) {
        this.$tag = i;
        this.$trackingUnit = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.$tag;
        switch (i) {
            case 0:
                return ImpressionTrackingKt$trackImpression$1.invoke$lambda$51$lambda$50$lambda$41((ViewableImpressionService) this.$trackingUnit);
            case 1:
                return ImpressionTrackingKt$trackImpression$1.invoke$lambda$51$lambda$50$lambda$44((ViewableImpressionService) this.$trackingUnit);
            default:
                return ModifierExtensionKt$clickableRipple$1.invoke$lambda$2$lambda$1$lambda$0((Function0) this.$trackingUnit);
        }
    }
}
