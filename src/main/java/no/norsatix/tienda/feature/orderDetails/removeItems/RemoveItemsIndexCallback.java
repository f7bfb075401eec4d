/*
 * Adapts an index-taking handler into a Function1: invoke() unboxes its argument and hands the int
 * to one of two static methods chosen by kind.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems;

import kotlin.jvm.functions.Function1;

public final class RemoveItemsIndexCallback implements Function1 {
    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public RemoveItemsIndexCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj) {
        // A non-Integer argument throws ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        int index = ((Integer) obj).intValue();
        switch (this.kind) {
            case 0:
                return RemoveItemsScreenKt$RemoveItemsScreenContent$4.determineShopWadsEnabled(index);
            default:
                return RemoveItemsScreenKt$RemoveItemsScreenContent$4.invoke(index);
        }
    }
}
