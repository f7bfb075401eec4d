/*
 * Wraps a composable call as a two-argument function. The first argument is cast to a Composer and
 * the second to an Integer, and the stored modifier, changed and defaults values are passed along
 * with them. kind chooses the target: 0 calls invokeBannerGradient, and any other value calls
 * invokeCellShimmer.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.ui.block.compose.CategoryBannerKt;
import no.norsatix.tienda.feature.base.shimmering.CellShimmeringKt;

public final class BannerShimmerFunction implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final int changed;
    public final int defaults;

    public BannerShimmerFunction(Modifier modifier, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.kind;
        Composer composer = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                return CategoryBannerKt.invokeBannerGradient(this.modifier, this.changed, this.defaults, composer, intValue);
            default:
                return CellShimmeringKt.invokeCellShimmer(this.modifier, this.changed, this.defaults, composer, intValue);
        }
    }
}
