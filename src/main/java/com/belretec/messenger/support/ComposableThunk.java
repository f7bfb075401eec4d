/*
 * Packs a MutableValue and a Function1 into a no-argument function whose invoke picks one of
 * several UI handlers by the integer kind fixed at construction. Both constructors set the same
 * three fields and differ only in parameter order. The value returned is whatever the chosen
 * handler returns.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.common.ui.compose.components.TiendaToggleKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionKt;
import no.norsatix.tienda.feature.cart.ui.cell.CellCouponDialogKt;
import no.norsatix.tienda.feature.orderDetails.bottomsheet.OrderDetailsOptionsBottomSheetKt;
import no.norsatix.tienda.feature.orderDetails.removeItems.ConfirmDeleteBottomSheetKt;
import no.norsatix.tienda.feature.recipe.detail.RecipeDetailsScreenKt;
import no.norsatix.tienda.feature.shoplist.cell.DinnerFeedbackBottomSheetKt;
import no.norsatix.tienda.feature.slotReservation.view.NextWeekSlotReservationBottomSheetKt;

public final class ComposableThunk implements Function0 {
    /**
     * Selects the handler in invoke: 0 through 8 map to specific handlers, and every other value,
     * including negatives, falls to the toggle handler.
     */
    public final int kind;
    public final MutableValue arg;
    public final Function1 block;

    public ComposableThunk(MutableValue mutableValue, Function1 function1, int kind) {
        this.kind = kind;
        this.arg = mutableValue;
        this.block = function1;
    }

    @Override
    public final Object invoke() {
        // Each branch passes arg and block in the same order; for example kind 4 calls
        // KAccordionKt.toggleExpanded(arg, block), and kind 12 reaches the default branch.
        switch (this.kind) {
            case 0:
                return CellCouponDialogKt.onCouponApplyClicked(this.arg, this.block);
            case 1:
                return ConfirmDeleteBottomSheetKt.confirmDeleteAndReset(this.arg, this.block);
            case 2:
                return ConfirmDeleteBottomSheetKt.confirmDeleteAndHide(this.arg, this.block);
            case 3:
                return DinnerFeedbackBottomSheetKt.invokeWithFeedback(this.arg, this.block);
            case 4:
                return KAccordionKt.toggleExpanded(this.arg, this.block);
            case 5:
                return NextWeekSlotReservationBottomSheetKt.submitReservation(this.arg, this.block);
            case 6:
                return OrderDetailsOptionsBottomSheetKt.closeDialogAndDismissSheet(this.arg, this.block);
            case 7:
                return RecipeDetailsScreenKt.shareRecipeFromState(this.arg, this.block);
            case 8:
                return RecipeDetailsScreenKt.shareRecipeDetail(this.arg, this.block);
            default:
                return TiendaToggleKt.onToggleClicked(this.arg, this.block);
        }
    }

    public ComposableThunk(Function1 function1, MutableValue mutableValue, int kind) {
        this.kind = kind;
        this.block = function1;
        this.arg = mutableValue;
    }
}
