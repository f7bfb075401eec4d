/*
 * Wraps one of three render calls as a two-argument function, chosen by the $label given at
 * construction. Invoke casts its first argument to UiComposer and its second to Integer, then
 * passes the stored ResourceHelper, callback and resource id along with them.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.commerciallist.ui.CommercialListDetailHeaderKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderTrackerDoorstepInfoBottomSheetKt;

public final class HeaderContentLambda implements Function2 {
    public final int $label;
    public final ResourceHelper $this_with;
    public final Function0 $callback;
    public final int $resId;

    /**
     * Argument order matters: the first int is the resource id and the second is the label.
     */
    public HeaderContentLambda(ResourceHelper resourceHelper, Function0 function0, int i, int i2) {
        this.$label = i2;
        this.$this_with = resourceHelper;
        this.$callback = function0;
        this.$resId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$label;
        UiComposer composer = (UiComposer) obj;
        int intValue = ((Integer) obj2).intValue();
        // Label 0 calls addAllButtonAdapter and 1 calls removeAllButtonAdapter; any other value,
        // not only 2, falls through to recomposeDoorstepInfo.
        switch (i) {
            case 0:
                return CommercialListDetailHeaderKt.addAllButtonAdapter(this.$this_with, this.$callback, this.$resId, composer, intValue);
            case 1:
                return CommercialListDetailHeaderKt.removeAllButtonAdapter(this.$this_with, this.$callback, this.$resId, composer, intValue);
            default:
                return OrderTrackerDoorstepInfoBottomSheetKt.recomposeDoorstepInfo(this.$this_with, this.$callback, this.$resId, composer, intValue);
        }
    }
}
