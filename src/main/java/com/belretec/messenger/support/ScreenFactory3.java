/*
 * Two-argument composable function that renders last-order content from a stored model, UI
 * context, resource helper, image loader and callback. The variant picks between the preview
 * rendering and the regular screen rendering; both receive the composer and an int argument
 * supplied at call time.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.core.ui.model.UiModel;
import no.norsatix.tienda.feature.debug.design.feature.lastorder.LastOrderPreviewScreenKt;
import no.norsatix.tienda.feature.lastorder.LastOrderScreenKt;

public final class ScreenFactory3 implements Function2 {
    public final int variant;
    public final UiModel model;
    public final int changedFlags;
    public final UiContext uiContext;
    public final ResourceHelper resourceHelper;
    public final ImageLoader imageLoader;
    public final Function1 callback;

    public ScreenFactory3(UiModel uiModel, UiContext uiContext, ResourceHelper resourceHelper, ImageLoader imageLoader, Function1 function1, int i, int i2) {
        // Mind the argument order: the sixth constructor argument becomes changedFlags and the
        // seventh becomes variant.
        this.variant = i2;
        this.model = uiModel;
        this.uiContext = uiContext;
        this.resourceHelper = resourceHelper;
        this.imageLoader = imageLoader;
        this.callback = function1;
        this.changedFlags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposeContext composer = (ComposeContext) obj;
        // The second argument must be a non-null Integer; unboxing a null throws
        // NullPointerException.
        int intValue = (Integer) obj2;
        // Variant 0 calls the preview function; any other value, such as 1, falls to the regular
        // screen renderer.
        switch (this.variant) {
            case 0:
                return LastOrderPreviewScreenKt.access$recomposeLastOrderPreviewContent(this.model, this.uiContext, this.resourceHelper, this.imageLoader, this.callback, this.changedFlags, composer, intValue);
            default:
                return LastOrderScreenKt.access$renderContent(this.model, this.uiContext, this.resourceHelper, this.imageLoader, this.callback, this.changedFlags, composer, intValue);
        }
    }
}
