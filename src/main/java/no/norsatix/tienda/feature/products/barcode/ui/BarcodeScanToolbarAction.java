/*
 * Adapts a stored Function1 into a Function0 for the barcode toolbar: each invoke() hands the
 * callback to one of two toolbar handlers, with kind 0 choosing the first and every other value
 * the second.
 */
package no.norsatix.tienda.feature.products.barcode.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class BarcodeScanToolbarAction implements Function0 {
    public final Function1 callback;
    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public BarcodeScanToolbarAction(int kind, Function1 function1) {
        this.kind = kind;
        this.callback = function1;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return BarcodeScanToolbarKt$BarcodeScanToolbar$1.invoke$lambda$2(this.callback);
            default:
                return BarcodeScanToolbarKt$BarcodeScanToolbar$1.invoke$lambda$3(this.callback);
        }
    }
}
