/*
 * Serves the snackbar preview screen by passing the stored sT value and UnavailableState to one of
 * two handlers on the same class, chosen by kind.
 */
package no.norsatix.tienda.feature.debug.design.feature;

import com.belretec.messenger.support.UnavailableState;
import com.belretec.messenger.support.sT;

import kotlin.jvm.functions.Function0;

/**
 * Function0 thunks for the snackbar preview screen, selected by kind.
 */
public final class SnackbarPreviewThunk implements Function0 {
    public final int kind;
    public final sT state;
    public final UnavailableState config;

    public SnackbarPreviewThunk(sT state, UnavailableState config, int kind) {
        this.kind = kind;
        this.state = state;
        this.config = config;
    }

    @Override
    public Object invoke() {
        // Kind 0 calls showSnackbar; any other kind calls showActionSnackbar, both with the same
        // two stored arguments in the same order.
        switch (kind) {
            case 0:
                return SnackbarPreviewScreenKt$SnackbarPreviewScreen$3.showSnackbar(
                        state, config);
            default:
                return SnackbarPreviewScreenKt$SnackbarPreviewScreen$3.showActionSnackbar(
                        state, config);
        }
    }
}
