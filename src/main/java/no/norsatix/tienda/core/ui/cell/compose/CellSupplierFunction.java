/*
 * Supplies a no-argument Function0 whose body depends on the variant: 0 returns the result of
 * ComposableSingletons$CellCouponKt$2.emptyAction(), and any other number returns that of
 * ComposableSingletons$SortBottomSheetKt$2.ignoreAction(). No argument or captured state is
 * involved.
 */
package no.norsatix.tienda.core.ui.cell.compose;

import kotlin.jvm.functions.Function0;

public final class CellSupplierFunction implements Function0 {
    // Selects which lambda body this instance runs.
    public final int variant;

    public CellSupplierFunction(int variant) {
        this.variant = variant;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return ComposableSingletons$CellCouponKt$2.emptyAction();
            default:
                return ComposableSingletons$SortBottomSheetKt$2.ignoreAction();
        }
    }
}
