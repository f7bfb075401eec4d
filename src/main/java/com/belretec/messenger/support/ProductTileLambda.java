/*
 * Callback that draws one product tile, chosen by variant, from the item, image loader, resource
 * helper and callback captured at construction. It is invoked with a composer and an integer,
 * which are passed through together with the captured values.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileLargeKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileMediumKt;
import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.product.ProductListItem;

public final class ProductTileLambda implements Function2 {
    public final int variant;
    public final ProductListItem item;
    public final ImageLoader imageLoader;
    public final ResourceHelper resourceHelper;
    public final Function1 callback;
    public final int flags;

    /**
     * The argument order differs from the field order: the fifth argument becomes flags and the
     * sixth becomes variant.
     */
    public ProductTileLambda(ProductListItem item, ImageLoader imageLoader, ResourceHelper resourceHelper, Function1 function1, int i, int i2) {
        this.variant = i2;
        this.item = item;
        this.imageLoader = imageLoader;
        this.resourceHelper = resourceHelper;
        this.callback = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Variant 0 renders the large tile; every other value, such as 1 or -1, renders the medium
        // one. Both branches need obj to be a Composer and obj2 an Integer, or the casts throw.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                Function1 function1 = this.callback;
                int i = this.flags;
                return KProductTileLargeKt.renderProductTileLarge(this.item, this.imageLoader, this.resourceHelper, function1, i, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Integer) obj2).intValue();
                Function1 function12 = this.callback;
                int i2 = this.flags;
                return KProductTileMediumKt.recomposeProductTileMedium(this.item, this.imageLoader, this.resourceHelper, function12, i2, composer2, intValue2);
        }
    }
}
