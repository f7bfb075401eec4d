/*
 * Stateless no-argument action that returns whatever the DinnerFeedbackBottomSheet singleton's
 * onDismissRequest helper returns.
 */
package no.norsatix.tienda.feature.shoplist.cell;

import kotlin.jvm.functions.Function0;

public final class DinnerFeedbackDefaultAction implements Function0 {

    public DinnerFeedbackDefaultAction() {
    }

    @Override
    public final Object invoke() {
        return ComposableSingletons$DinnerFeedbackBottomSheetKt$2.onDismissRequest();
    }
}
