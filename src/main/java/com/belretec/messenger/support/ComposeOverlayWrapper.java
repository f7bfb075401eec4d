/*
 * Holds every argument of one ComposeRenderer.renderOverlay call, so that invoking it with a
 * Composer and an int replays that call with the same captured values. The int argument is read
 * and discarded. The changed mask passed on comes from the stored flags, not from the caller, so
 * every replay starts from the mask of the original call.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeOverlayWrapper extends Lambda implements Function2 {
    public final boolean border;
    public final Function1 content;
    public final SplitCount drag;
    /**
     * The changed-bit mask from the original call; invoke sets its lowest bit and then normalizes
     * it through BitUtils.updateChangedFlags.
     */
    public final int flags;
    public final boolean focused;
    public final ImageResult2 interaction;
    public final UnavailableItemsState onClick;
    public final Palette palette;
    public final Modifier theme;
    public final TypeScale typography;
    public final StyleVariant variant;

    public ComposeOverlayWrapper(SplitCount splitCount, Modifier modifier, ImageResult2 imageResult2, UnavailableItemsState unavailableItemsState, boolean z, Palette palette, TypeScale typeScale, StyleVariant styleVariant, boolean z2, Function1 function1, int i) {
        super(2);
        this.drag = splitCount;
        this.theme = modifier;
        this.interaction = imageResult2;
        this.onClick = unavailableItemsState;
        this.border = z;
        this.palette = palette;
        this.typography = typeScale;
        this.variant = styleVariant;
        this.focused = z2;
        this.content = function1;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is always forced on before normalizing; for example, flags 6 become 7.
        int changed = BitUtils.updateChangedFlags(this.flags | 1);
        SplitCount splitCount = this.drag;
        TypeScale typeScale = this.typography;
        StyleVariant styleVariant = this.variant;
        ComposeRenderer.renderOverlay(splitCount, this.theme, this.interaction, this.onClick, this.border, this.palette, typeScale, styleVariant, this.focused, this.content, composer, changed);
        return Unit.INSTANCE;
    }
}
