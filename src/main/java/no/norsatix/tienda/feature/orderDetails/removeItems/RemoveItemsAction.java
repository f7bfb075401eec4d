/*
 * Adapts a stored Function1 into a no-argument Function0: each invoke() passes that callback to
 * one of three static handlers, picked by the kind fixed at construction.
 */
package no.norsatix.tienda.feature.orderDetails.removeItems;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class RemoveItemsAction implements Function0 {
    public final Function1 callback;
    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public RemoveItemsAction(int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BundleDealsBottomSheetKt$BundleDealsBottomSheet$2.invoke$lambda$0(this.callback);
            case 1:
                return RemoveItemsBottomCtaKt$RemoveItemsBottomCta$2.invoke$lambda$0(this.callback);
            default:
                // Every kind other than 0 and 1, such as 2 or -1, falls through to this handler.
                return RemoveItemsBottomCtaKt$RemoveItemsBottomCta$2.invoke$lambda$1(this.callback);
        }
    }
}
