/*
 * Wraps a Function1 as a no-argument loyalty screen callback. Kind 0 runs the onClick body and any
 * other kind the button-click body, each given the same Function1.
 */
package no.norsatix.tienda.feature.loyalty.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LoyaltyScreenAction implements Function0 {
    public final int kind;
    public final Function1 onClick;

    public LoyaltyScreenAction(int i, Function1 function1) {
        this.kind = i;
        this.onClick = function1;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LoyaltyScreenKt$LoyaltyScreen$6$1.onClick(onClick);
            default:
                return LoyaltyScreenKt$LoyaltyScreen$7.onButtonClick(onClick);
        }
    }
}
