package no.norsatix.tienda.feature.recipe.detail;

import com.belretec.messenger.support.P21;

import kotlin.jvm.functions.Function1;

/**
 * Stateless handler whose branches accept and discard their argument; the argument type each
 * branch casts to still has to match.
 */
public final class RecipeDetailEventHandler implements Function1 {
    public final int switchId;

    public RecipeDetailEventHandler(int i) {
        this.switchId = i;
    }

    public final Object invoke(Object obj) {
        switch (this.switchId) {
            case 0:
                // Case 0 expects a Float, case 2 a String, the remaining cases a P21.
                return ComposableSingletons$RecipeDetailHeaderKt$3.onFloatIgnored((Float) obj);
            case 1:
                return ComposableSingletons$RecipeDetailHeaderKt$3.onEventIgnored((P21) obj);
            case 2:
                return ComposableSingletons$RecipeDetailsScreenKt$2.onTextIgnored((String) obj);
            case 3:
                return ComposableSingletons$RecipeDetailsScreenKt$2.onTapIgnored((P21) obj);
            default:
                return ComposableSingletons$RecipeDetailsScreenKt$2.onSecondTapIgnored((P21) obj);
        }
    }
}
