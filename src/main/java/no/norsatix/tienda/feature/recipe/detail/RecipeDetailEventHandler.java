/*
 * Holds only a switchId and hands its single argument to one of five static helpers chosen by that
 * id.
 */
package no.norsatix.tienda.feature.recipe.detail;

import com.belretec.messenger.support.UiEvent;

import kotlin.jvm.functions.Function1;

public final class RecipeDetailEventHandler implements Function1 {
    public final int switchId;

    public RecipeDetailEventHandler(int i) {
        this.switchId = i;
    }

    /**
     * Nothing but the argument reaches the helpers; each branch's cast throws ClassCastException
     * on any other type, and ids outside 0 to 3 all call onSecondTapIgnored.
     */
    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                // Case 0 expects a Float, case 2 a String, the remaining cases a UiEvent.
                return ComposableSingletons$RecipeDetailHeaderKt$3.onFloatIgnored((Float) obj);
            case 1:
                return ComposableSingletons$RecipeDetailHeaderKt$3.onEventIgnored((UiEvent) obj);
            case 2:
                return ComposableSingletons$RecipeDetailsScreenKt$2.onTextIgnored((String) obj);
            case 3:
                return ComposableSingletons$RecipeDetailsScreenKt$2.onTapIgnored((UiEvent) obj);
            default:
                return ComposableSingletons$RecipeDetailsScreenKt$2.onSecondTapIgnored((UiEvent) obj);
        }
    }
}
