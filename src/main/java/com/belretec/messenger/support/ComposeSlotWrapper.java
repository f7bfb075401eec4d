/*
 * Holds every argument of one SheetScaffold.render call, so that invoking it with a Composer and
 * an int renders the sheet again with the same content, slots, shape, elevation, state and colors.
 * The int argument is read and discarded, and the changed mask comes from the stored flags.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeSlotWrapper extends Lambda implements Function2 {
    public final FlagSettings colors;
    public final Function0 content;
    public final Modifier dragHandle;
    public final float elevation;
    /**
     * The changed-bit mask from the original call; invoke sets its lowest bit before passing it
     * through BitUtils.updateChangedFlags.
     */
    public final int flags;
    public final ComposableLambdaImpl insets;
    public final ComposableLambdaImpl layout;
    public final Shape onChange;
    public final Function2 overlay;
    public final PanelState state;

    public ComposeSlotWrapper(Function0 function0, ComposableLambdaImpl composableLambda2, Modifier modifier, Function2 function2, Shape graphicsShape, float f, PanelState panelState, FlagSettings flagSettings, ComposableLambdaImpl composableLambda22, int i) {
        super(2);
        this.content = function0;
        this.insets = composableLambda2;
        this.dragHandle = modifier;
        this.overlay = function2;
        this.onChange = graphicsShape;
        this.elevation = f;
        this.state = panelState;
        this.colors = flagSettings;
        this.layout = composableLambda22;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is forced on each time; for example, flags 0 become 1 before normalizing.
        int changed = BitUtils.updateChangedFlags(this.flags | 1);
        Function0 function0 = this.content;
        SheetScaffold.render(function0, this.insets, this.dragHandle, this.overlay, this.onChange, this.elevation, this.state, this.colors, this.layout, composer, changed);
        return Unit.INSTANCE;
    }
}
