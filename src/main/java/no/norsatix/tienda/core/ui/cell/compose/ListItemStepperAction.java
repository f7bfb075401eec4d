/*
 * Binds a callback and a product list item into a no-argument stepper action. Variant 0 routes to
 * onIncreaseClick, and any other variant routes to onDecreaseClick.
 */
package no.norsatix.tienda.core.ui.cell.compose;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.ui.model.product.ProductListItem;

public final class ListItemStepperAction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;
    /**
     * Passed with item to whichever handler the variant selects. Both fields are fixed at
     * construction, so each invocation reuses the same pair.
     */
    public final Function1 callback;
    public final ProductListItem item;

    public ListItemStepperAction(Function1 callback, ProductListItem item, int variant) {
        this.variant = variant;
        this.callback = callback;
        this.item = item;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ListItemAmountStepperKt$ListItemAmountStepper$1.onIncreaseClick(this.callback, this.item);
            default:
                return ListItemAmountStepperKt$ListItemAmountStepper$1.onDecreaseClick(this.callback, this.item);
        }
    }
}
