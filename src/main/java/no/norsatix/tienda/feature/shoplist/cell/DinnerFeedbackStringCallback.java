/*
 * Stateless callback that casts its argument to String and passes it to onTextEntered. null passes
 * through, and any other type throws ClassCastException.
 */
package no.norsatix.tienda.feature.shoplist.cell;

import kotlin.jvm.functions.Function1;

public final class DinnerFeedbackStringCallback implements Function1 {

    public DinnerFeedbackStringCallback() {
    }

    @Override
    public final Object invoke(Object input) {
        String text = (String) input;
        return ComposableSingletons$DinnerFeedbackBottomSheetKt$2.onTextEntered(text);
    }
}
