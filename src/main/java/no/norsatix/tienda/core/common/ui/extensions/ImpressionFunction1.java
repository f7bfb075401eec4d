/*
 * Wraps two one-argument callbacks: tag 0 forwards a U60 argument with a ViewableImpressionService
 * to an impression-tracking target, and any other tag forwards a JV0 argument with a No value to
 * an autofill target.
 */
package no.norsatix.tienda.core.common.ui.extensions;

import com.belretec.messenger.support.JV0;
import com.belretec.messenger.support.No;
import com.belretec.messenger.support.U60;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.analytics.ViewableImpressionService;

public final class ImpressionFunction1 implements Function1 {
    /**
     * Cast inside each branch, so the type it must hold follows the tag.
     */
    public final Object $trackingUnit;
    public final int $tag;

    public ImpressionFunction1(Object obj, int i) {
        this.$tag = i;
        this.$trackingUnit = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$tag;
        switch (i) {
            case 0:
                return ImpressionTrackingKt$trackImpression$1.invoke$lambda$51$lambda$50$lambda$48((ViewableImpressionService) this.$trackingUnit, (U60) obj);
            default:
                return ModifierExtensionKt$autofill$1.invoke$lambda$2$lambda$1((No) this.$trackingUnit, (JV0) obj);
        }
    }
}
