/*
 * Adapts one of three one-argument handlers to Function1, picked by the variant given at
 * construction, and casts the captured object to the type that handler expects. Variants 0 and 1
 * unbox a Boolean argument, while any other variant passes the argument as x22 along with a
 * ResourceHelper.
 */
package no.norsatix.tienda.core.ui.cell.compose;

import com.belretec.messenger.support.x22;

import kotlin.jvm.functions.Function1;

import no.norsatix.tienda.core.helper.ResourceHelper;

public final class CellDispatchFunction implements Function1 {
    // Selects which lambda body this instance runs.
    public final int variant;
    /**
     * Its real type depends on variant: Function1 for 0, Attributes for 1, ResourceHelper
     * otherwise.
     */
    public final Object captured;

    public CellDispatchFunction(Object captured, int variant) {
        this.variant = variant;
        this.captured = captured;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.variant) {
            case 0:
                return CellRadioGroupKt$ToggleItem$1$2$1.notifyCheckedChange((Function1) this.captured, ((Boolean) value).booleanValue());
            case 1:
                return ProductRowViewKt.onCheckedChange((Attributes) this.captured, ((Boolean) value).booleanValue());
            default:
                return ProductRowViewKt$Background$3.applyReplacedProductHint((ResourceHelper) this.captured, (x22) value);
        }
    }
}
