/*
 * Wraps one banner's rendering inputs as a two-argument function that is called later with a
 * composer and an Integer. The captured kind picks the renderer: 0 calls
 * CarouselBannerKt.recomposeCarouselBanner, and any other value calls
 * CategoryBannerKt.recomposeCategoryBanner. Both receive the same captured arguments in the same
 * order, followed by the composer and the unboxed int.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.block.compose.CarouselBannerKt;
import no.norsatix.tienda.core.ui.block.compose.CategoryBannerKt;
import no.norsatix.tienda.core.ui.model.blocks.BlockItemUi;

public final class BannerComposableLambda implements Function2 {
    /**
     * Only 0 is handled specially, so any other value, negative ones included, renders the
     * category banner.
     */
    public final int kind;
    public final BlockItemUi.BannerItemUi banner;
    public final ImageLoader imageLoader;
    public final ResourceHelper resourceHelper;
    public final Modifier clickCallback;
    public final Function1 onAction;
    public final int spanStart;
    public final int spanEnd;

    /**
     * spanEnd comes before spanStart here, unlike the field order; both renderers also take
     * spanEnd then spanStart, so callers must keep this order.
     */
    public BannerComposableLambda(BlockItemUi.BannerItemUi bannerItemUi, ImageLoader imageLoader, ResourceHelper resourceHelper, Modifier modifier, Function1 onAction, int spanEnd, int spanStart, int kind) {
        this.kind = kind;
        this.banner = bannerItemUi;
        this.imageLoader = imageLoader;
        this.resourceHelper = resourceHelper;
        this.clickCallback = modifier;
        this.onAction = onAction;
        this.spanEnd = spanEnd;
        this.spanStart = spanStart;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        switch (this.kind) {
            case 0: {
                // A composer of any other type fails here with ClassCastException.
                Composer composer = (Composer) composerObject;
                // Unboxing throws NullPointerException when the second argument is null.
                int intValue = ((Integer) changedObject).intValue();
                ResourceHelper resourceHelper = this.resourceHelper;
                Function1 onAction = this.onAction;
                int spanEnd = this.spanEnd;
                return CarouselBannerKt.recomposeCarouselBanner(this.banner, this.imageLoader, resourceHelper, this.clickCallback, onAction, spanEnd, this.spanStart, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) changedObject).intValue();
                ResourceHelper resourceHelper = this.resourceHelper;
                Function1 onAction = this.onAction;
                int spanEnd = this.spanEnd;
                return CategoryBannerKt.recomposeCategoryBanner(this.banner, this.imageLoader, resourceHelper, this.clickCallback, onAction, spanEnd, this.spanStart, composer, intValue);
            }
        }
    }
}
