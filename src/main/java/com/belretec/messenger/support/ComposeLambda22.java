/*
 * A two-argument callback that forwards its captured values, then the composer and an Integer from
 * invoke, to one of four debug screen content functions. The captured values are the scope, the
 * onChange callback, the image loader and the two int bit sets. Kinds 0, 1 and 2 pick the block
 * list, design and feature components screens; any other kind reaches the sanity debug screen.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.util.imageloading.ImageLoader;
import no.norsatix.tienda.feature.debug.design.DesignScreenKt;
import no.norsatix.tienda.feature.debug.design.feature.FeatureComponentsScreenKt;
import no.norsatix.tienda.feature.debug.design.feature.blocks.BlockListPreviewScreenKt;
import no.norsatix.tienda.feature.debug.design.feature.sanity.SanityDebugScreenKt;

public final class ComposeLambda22 implements Function2 {
    public final int kind;
    public final CardScope scope;
    public final Function1 onChange;
    public final ImageLoader imageLoader;
    /**
     * Passed through unchanged to the chosen content function, alongside defaultBits.
     */
    public final int changedBits;
    public final int defaultBits;

    public ComposeLambda22(CardScope scope, Function1 onChange, ImageLoader imageLoader, int changedBits, int defaultBits, int k) {
        this.kind = k;
        this.scope = scope;
        this.onChange = onChange;
        this.imageLoader = imageLoader;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final int kind2 = this.kind;
        switch (kind2) {
            case 0:
                // p0 must be a UiComposer and p1 an Integer, or the casts throw before the content
                // function runs.
                return BlockListPreviewScreenKt.invokeBlockListScreenContent(scope, onChange, imageLoader, changedBits, defaultBits, (UiComposer) p0, (Integer) p1);
            case 1:
                return DesignScreenKt.invokeDesignScreenContent(scope, onChange, imageLoader, changedBits, defaultBits, (UiComposer) p0, (Integer) p1);
            case 2:
                return FeatureComponentsScreenKt.invokeFeatureComponentsContent(scope, onChange, imageLoader, changedBits, defaultBits, (UiComposer) p0, (Integer) p1);
            default:
                return SanityDebugScreenKt.invokeSanityDebugScreenContent(scope, onChange, imageLoader, changedBits, defaultBits, (UiComposer) p0, (Integer) p1);
        }
    }
}
