/*
 * Adapts one of eleven composable helper functions to Kotlin's two-argument Function2 interface,
 * so one class can stand in for each of them. The constructor captures a label string, a changed
 * int and an index. invoke receives a UiComposer and an Integer and forwards all four values to
 * the helper the index selects. Every helper is called with the same argument order: label,
 * changed, composer, then the caller's int.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.CellKListItemKt;
import no.norsatix.tienda.core.ui.cell.compose.CellCouponKt;
import no.norsatix.tienda.feature.cart.ui.cell.CellFeeExtraInfoKt;
import no.norsatix.tienda.feature.debug.design.list.ListItemScreenKt;
import no.norsatix.tienda.feature.orderDetails.cell.CellOrderSummaryDetailsKt;
import no.norsatix.tienda.feature.paymentsProfile.ui.PaymentCardListKt;
import no.norsatix.tienda.feature.recurringSlotReservation.components.SlotCardKt;
import no.norsatix.tienda.feature.referral.ReferralScreenKt;
import no.norsatix.tienda.feature.search.SearchScreenKt;
import no.norsatix.tienda.feature.search.product.CellSearchRecipeKt;

public final class ComposableDispatcher implements Function2 {
    /**
     * Selects the target in invoke; values 0 to 9 pick a specific helper, and every other value,
     * including 10 and negatives, falls through to the default branch.
     */
    public final int index;
    public final String label;
    public final int changed;

    /**
     * Arguments arrive as label, changed, index, which is not the field order.
     */
    public ComposableDispatcher(String label, int changed, int index) {
        this.index = index;
        this.label = label;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.index;
        // Both casts throw ClassCastException if the caller passes anything other than a
        // UiComposer and an Integer, and a null second argument fails on intValue.
        UiComposer composer = (UiComposer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return CellCouponKt.addedClaimableCouponComposable(this.label, this.changed, composer, intValue);
            case 1:
                return CellFeeExtraInfoKt.composeFeeExtraInfo(this.label, this.changed, composer, intValue);
            case 2:
                return CellKListItemKt.invokeNumberOfItems(this.label, this.changed, composer, intValue);
            case 3:
                return CellKListItemKt.invokeDiscountedPriceText(this.label, this.changed, composer, intValue);
            case 4:
                return CellOrderSummaryDetailsKt.invokeCutOffTime(this.label, this.changed, composer, intValue);
            case 5:
                return CellSearchRecipeKt.invokeSearchChip(this.label, this.changed, composer, intValue);
            case 6:
                return ListItemScreenKt.subHeaderLambda(this.label, this.changed, composer, intValue);
            case 7:
                return PaymentCardListKt.renderPaymentCardHeader(this.label, this.changed, composer, intValue);
            case 8:
                return ReferralScreenKt.updateReferralButton(this.label, this.changed, composer, intValue);
            case 9:
                return SearchScreenKt.renderSearchLabel(this.label, this.changed, composer, intValue);
            default:
                return SlotCardKt.recomposeSlotInfoCard(this.label, this.changed, composer, intValue);
        }
    }
}
