/*
 * Function0 that holds one Function0 and a kind. Invoke passes the stored function to one of four
 * helpers: balloon callbacks for kinds 0 and 1, and the search bar leading and trailing clicks for
 * 2 and any other kind.
 */
package no.norsatix.tienda.core.common.ui.compose.components;

import kotlin.jvm.functions.Function0;

public final class ComponentThunk implements Function0 {
    public final int kind;
    public final Function0 function;

    public ComponentThunk(Function0 function0, int i) {
        this.kind = i;
        this.function = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return OnboardingBalloonKt$FullScreenOnboardingBalloon$1.invokeCallback(this.function);
            case 1:
                return OnboardingBalloonKt$OnboardingBalloon$2.invokeCallback(this.function);
            case 2:
                return TiendaSearchBarKt$TiendaSearchBar$6$4.invokeLeadingClick(this.function);
            // Every kind above 2, and any negative kind, reaches this branch.
            default:
                return TiendaSearchBarKt$TiendaSearchBar$6$5.invokeTrailingClick(this.function);
        }
    }
}
