/*
 * Function0 bound to one p92 snackbar state. Kind 0 runs the snackbar action and any other kind
 * dismisses it, so a pair of instances over the same state covers both actions.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import com.belretec.messenger.support.p92;

import kotlin.jvm.functions.Function0;

public final class SnackBarThunk implements Function0 {
    public final int kind;
    public final p92 state;

    public SnackBarThunk(p92 state, int i) {
        this.kind = i;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return TiendaDeletedSnackbarKt$TiendaSnackBar$1.performSnackBarAction(this.state);
            default:
                return TiendaDeletedSnackbarKt$TiendaSnackBar$2.dismissSnackBar(this.state);
        }
    }
}
