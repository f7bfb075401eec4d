/*
 * Runs a back step on a stored NavigationController, choosing by kind between the payments profile
 * preview handler and the snackbar preview handler.
 */
package no.norsatix.tienda.feature.debug.design.feature;

import com.belretec.messenger.support.NavigationController;

import kotlin.jvm.functions.Function0;

/**
 * Function0 navigation thunks for the preview screens, selected by kind.
 */
public final class PreviewScreenThunk implements Function0 {
    public final int kind;
    public final NavigationController target;

    public PreviewScreenThunk(NavigationController target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public Object invoke() {
        // Only kind 0 picks the payments profile path; any other value, for example 1 or 5, picks
        // the snackbar one.
        switch (kind) {
            case 0:
                return PaymentsProfilePreviewScreenKt$PaymentsProfilePreviewScreen$1.navigateBack(target);
            default:
                return SnackbarPreviewScreenKt$SnackbarPreviewScreen$1.navigateBack(target);
        }
    }
}
