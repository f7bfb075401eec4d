/*
 * Provides one Function1 type for three barcode-scan handlers that hold no captured state; kind
 * picks the handler and, with it, the argument type the caller must pass.
 */
package no.norsatix.tienda.feature.products.barcode.ui;

import com.belretec.messenger.support.x22;

import kotlin.jvm.functions.Function1;

public final class BarcodeScanCallback implements Function1 {
    // Selects which lambda body invoke() forwards to.
    public final int kind;

    public BarcodeScanCallback(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return BarcodeScanScreenKt$BarcodeScanScreen$2.invoke$lambda$5$lambda$0((x22) obj);
            case 1:
                // Only this case expects an Integer; kind 0, kind 2 and any other value cast the
                // argument to x22.
                return BarcodeScanScreenKt$BarcodeScanScreen$2.invoke$lambda$5$lambda$1((Integer) obj);
            default:
                return BarcodeScanScreenKt$BarcodeScanScreen$2$1$4$2.invoke$lambda$1((x22) obj);
        }
    }
}
