/*
 * Sends a two-argument call to one of two preview renderers, chosen by kind. Both renderers get
 * the same stored image loader, resource helper, callback, width and height, followed by the
 * Composer and the unboxed int from the call. The renderer's result is returned unchanged.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.core.helper.ResourceHelper;
import no.norsatix.tienda.feature.debug.design.feature.onboarding.OnboardingSheetPreviewScreenKt;

public final class OnboardingSheetPreviewLambda implements Function2 {

    /**
     * Read on every invoke. Only 0 is singled out, so 1, -1 or 7 all pick the centered-content
     * renderer.
     */
    public final int kind;

    public final ImageLoader imageLoader;

    public final ResourceHelper resourceHelper;

    public final Function1 callback;

    public final int width;

    public final int height;

    public OnboardingSheetPreviewLambda(
            ImageLoader imageLoader,
            ResourceHelper resourceHelper,
            Function1 callback,
            int width,
            int height,
            int kind
    ) {
        this.kind = kind;
        this.imageLoader = imageLoader;
        this.resourceHelper = resourceHelper;
        this.callback = callback;
        this.width = width;
        this.height = height;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        Composer composer = (Composer) o;
        // Needs a boxed Integer, so other Number types fail the cast. The value is passed on
        // unchanged to whichever renderer runs.
        int intValue = ((Integer) o2).intValue();
        switch (this.kind) {
            case 0: {
                ImageLoader imageLoader = this.imageLoader;
                ResourceHelper resourceHelper = this.resourceHelper;
                Function1 callback = this.callback;
                int width = this.width;
                int height = this.height;
                // The renderer's return value becomes invoke's result directly.
                return OnboardingSheetPreviewScreenKt.recomposeOnboardingSheetPreviewContent(imageLoader, resourceHelper, callback, width, height, composer, intValue);
            }
            default: {
                ImageLoader imageLoader = this.imageLoader;
                ResourceHelper resourceHelper = this.resourceHelper;
                Function1 callback = this.callback;
                int width = this.width;
                int height = this.height;
                return OnboardingSheetPreviewScreenKt.recomposeOnboardingSheetPreviewCenterContent(imageLoader, resourceHelper, callback, width, height, composer, intValue);
            }
        }
    }
}
