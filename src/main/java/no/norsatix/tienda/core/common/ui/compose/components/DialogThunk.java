/*
 * Function0 that stores an nt0, a value and a kind. On invoke it passes them to a helper: a
 * positive or a negative alert dialog event for kinds 0 and 1, and clearing the search bar text
 * for any other kind.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.UiEvent;
import com.belretec.messenger.support.nt0;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DialogThunk implements Function0 {
    public final int kind;
    public final nt0 function;
    public final Object value;

    /**
     * Nothing is type-checked here; a mismatched function or value shows up only as a
     * ClassCastException in invoke.
     */
    public DialogThunk(nt0 function, Object obj, int i) {
        this.kind = i;
        this.function = function;
        this.value = obj;
    }

    @Override
    public final Object invoke() {
        // function is cast per kind: Function1 for 0 and 1, Function2 otherwise. value must be a
        // TiendaAlertDialogModel for 0, a UiEvent for 1 and an Aj1 otherwise.
        switch (this.kind) {
            case 0:
                return TiendaAlertDialogKt$TiendaAlertDialog$2.dispatchPositiveEvent((Function1) function, (TiendaAlertDialogModel) value);
            case 1:
                return TiendaAlertDialogKt$TiendaAlertDialog$3$1.dispatchNegativeEvent((Function1) function, (UiEvent) value);
            // Negative and out-of-range kinds also take this branch.
            default:
                return TiendaSearchBarKt$TiendaSearchBar$6$5.invokeClearText((Function2) function, (Aj1) value);
        }
    }
}
