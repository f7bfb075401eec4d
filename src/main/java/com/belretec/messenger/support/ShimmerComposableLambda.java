package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.feature.base.shimmering.CellShimmeringKt;

/**
 * Defers a shimmer placeholder render until a composer and an Integer arrive. Kind 0 renders the
 * cell shimmer, and any other value renders the compact one. Both get the captured modifier,
 * content function, width and height in the same order.
 */
public final class ShimmerComposableLambda implements Function2 {
    /**
     * Only 0 selects the cell shimmer; every other value, negative ones included, selects the
     * compact variant.
     */
    public final int kind;
    public final Modifier callbackArg;
    public final ContentFunction shimmerStyle;
    public final int width;
    public final int height;

    public ShimmerComposableLambda(Modifier modifier, ContentFunction contentFunction, int width, int height, int kind) {
        this.kind = kind;
        this.callbackArg = modifier;
        this.shimmerStyle = contentFunction;
        this.width = width;
        this.height = height;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Throws NullPointerException if the second argument is null, after
                // ClassCastException for a wrong composer type.
                int intValue = ((Integer) changedObject).intValue();
                int width = this.width;
                int height = this.height;
                return CellShimmeringKt.renderCellShimmering(this.callbackArg, this.shimmerStyle, width, height, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                int width = this.width;
                int height = this.height;
                return CellShimmeringKt.renderCompactShimmering(this.callbackArg, this.shimmerStyle, width, height, composer, intValue);
            }
        }
    }
}
