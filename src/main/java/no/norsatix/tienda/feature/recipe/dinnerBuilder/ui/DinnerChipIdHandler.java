/*
 * Casts its argument to Long and passes it to one of two static helpers picked by switchId.
 */
package no.norsatix.tienda.feature.recipe.dinnerBuilder.ui;

import kotlin.jvm.functions.Function1;

public final class DinnerChipIdHandler implements Function1 {
    public final int switchId;

    public DinnerChipIdHandler(int i) {
        this.switchId = i;
    }

    public final Object invoke(Object obj) {
        // The cast runs before the switch, so a non-Long argument fails for every id; null passes
        // the cast.
        Long l = (Long) obj;
        switch (this.switchId) {
            case 0:
                return DinnerNameChipsKt$DinnerNameChips$1$1$1$1.passThroughLong(l);
            default:
                return DinnerNameChipsKt$DinnerNameChips$1$1$1$1.passThroughLongCopy(l);
        }
    }
}
