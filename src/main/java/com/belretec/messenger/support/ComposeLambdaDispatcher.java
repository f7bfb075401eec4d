/*
 * Serves three text-input callbacks from one Function1 class, chosen by variant. Variant 0
 * forwards a text value to the expandable description handler, and 1 forwards a speech result to
 * the search bar. Any other value forwards a text value to the search bar's text handler. Every
 * path passes the same onChange and fieldState.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.TiendaSearchBarKt;
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.DescriptionExpandableTextInputKt;

public final class ComposeLambdaDispatcher implements Function1 {
    /**
     * Picks the handler in invoke and is fixed at construction.
     */
    public final int variant;
    public final Function2 onChange;
    public final FieldState fieldState;

    public ComposeLambdaDispatcher(Function2 onChange, FieldState fieldState, int variant) {
        this.variant = variant;
        this.onChange = onChange;
        this.fieldState = fieldState;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.variant) {
            case 0:
                {
                    // The cast throws ClassCastException if the argument type does not match the
                    // variant.
                    TextInputValue value = (TextInputValue) obj;
                    return DescriptionExpandableTextInputKt.onTextFieldValueChanged(onChange, fieldState, value);
                }
            case 1:
                {
                    SpeechResult result = (SpeechResult) obj;
                    return TiendaSearchBarKt.onSpeechResult(onChange, fieldState, result);
                }
            // Any variant other than 0 or 1 lands here, so the argument must be a TextInputValue.
            default:
                {
                    TextInputValue value = (TextInputValue) obj;
                    return TiendaSearchBarKt.onSearchTextChanged(onChange, fieldState, value);
                }
        }
    }
}
