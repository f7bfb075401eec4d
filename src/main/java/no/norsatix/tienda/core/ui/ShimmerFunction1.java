/*
 * Chooses between the full and simple shimmer-effect targets by tag, passing each the stored Aj1
 * size and the JV0 argument.
 */
package no.norsatix.tienda.core.ui;

import com.belretec.messenger.support.Aj1;
import com.belretec.messenger.support.JV0;

import kotlin.jvm.functions.Function1;

public final class ShimmerFunction1 implements Function1 {
    public final int $tag;
    public final Aj1 $size;

    public ShimmerFunction1(Aj1 aj1, int i) {
        this.$tag = i;
        this.$size = aj1;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$tag;
        switch (i) {
            // Only tag 0 picks the full shimmer effect; any other value uses the simple one.
            case 0:
                return ShimmeringKt$shimmerEffect$1.invoke$lambda$6$lambda$5(this.$size, (JV0) obj);
            default:
                return ShimmeringKt$simpleShimmerEffect$1.invoke$lambda$3$lambda$2(this.$size, (JV0) obj);
        }
    }
}
