package no.norsatix.tienda.feature.orderDetails.bottomsheet;

import com.belretec.messenger.support.UiEvent;
import com.belretec.messenger.support.Z52;
import com.belretec.messenger.support.sT;

import kotlin.jvm.functions.Function1;

/**
 * One class serves two bottom sheets; kind selects which sheet's selection body receives the UiEvent.
 */
public final class OrderDetailsBottomSheetHandler implements Function1 {
    public final int kind;
    public final sT sheetState;
    public final Function1 onSelect;
    public final Z52 scope;

    /**
     * The sT, Function1 and Z52 are passed through unchanged to whichever body runs.
     */
    public OrderDetailsBottomSheetHandler(sT coroutineScope, Function1 function1, Z52 sheetScope, int i) {
        this.kind = i;
        this.sheetState = coroutineScope;
        this.onSelect = function1;
        this.scope = sheetScope;
    }

    @Override
    public final Object invoke(Object o) {
        // The argument is cast before the switch, so a non-UiEvent value fails for both kinds.
        UiEvent p = (UiEvent) o;
        switch (kind) {
            case 0:
                return OrderDetailsOptionsBottomSheetKt$OrderDetailsOptionsBottomSheet$2.onItemSelected(sheetState, onSelect, scope, p);
            default:
                return OrderDetailsWeightReservationBottomSheetKt$OrderDetailsWeightReservationBottomSheet$2.onItemSelected(sheetState, onSelect, scope,
                        p);
        }
    }
}
