/*
 * Wraps one of two one-argument handlers as a Function1. Variant 0 casts the argument to iR and
 * passes it to drawDimOverlay, and every other variant casts it to String and passes it to
 * ignoreValue.
 */
package no.norsatix.tienda.core.ui.cell.compose;

import com.belretec.messenger.support.iR;

import kotlin.jvm.functions.Function1;

public final class CellImageOrStringFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public CellImageOrStringFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CellSingleImageItemKt$CampaignHeaderImage$1$1.drawDimOverlay((iR) value);
            default:
                return ComposableSingletons$SortBottomSheetKt$2.ignoreValue((String) value);
        }
    }
}
