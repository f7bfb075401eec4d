/*
 * Adapts a no-argument call to a commercial list detail action, using kind to choose between going
 * back through a stored controller and running an action on a stored view model.
 */
package no.norsatix.tienda.feature.commerciallist.ui;

import com.belretec.messenger.support.NavigationController;

import kotlin.jvm.functions.Function0;

import no.norsatix.tienda.feature.commerciallist.viewmodel.CommercialListDetailViewModel;

/**
 * Function0 thunk for the commercial list detail screen, selected by kind.
 */
public final class CommercialListThunk implements Function0 {
    public final int kind;
    /**
     * Held as Object since kind 0 requires a NavigationController and any other kind a
     * CommercialListDetailViewModel; a mismatch fails at invoke time, not at construction.
     */
    public final Object model;

    public CommercialListThunk(Object model, int kind) {
        this.kind = kind;
        this.model = model;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                return CommercialListDetailScreenKt$CommercialListDetailScreen$2.navigateBack(
                        (NavigationController) model);
            default:
                return CommercialListDetailScreenKt$CommercialListDetailScreen$3.onAction(
                        (CommercialListDetailViewModel) model);
        }
    }
}
