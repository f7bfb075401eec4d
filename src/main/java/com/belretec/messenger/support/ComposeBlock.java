/*
 * Packages a call to one of three layout functions as a Function2 that is invoked later with a
 * Composer and an int. One constructor stores card values for variants 0 and 1. The other stores
 * slot functions and insets and fixes variant at 2. invoke casts the shared Object fields back to
 * the types the chosen layout needs.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeBlock extends Lambda implements Function2 {
    public final int variant;
    public final int flags;
    public final Object dependency;
    public final Object state;
    public final Object inputs;
    public final Object extras;
    public final Object style;
    public final Object options;
    public final int extraFlags;

    public ComposeBlock(int flags, Function2 function2, ComposableLambdaImpl composableLambda2, Function2 function22, Function2 function23, LayoutInsets insets, Function2 function24, int extraFlags) {
        // Arity 2 matches the two arguments invoke takes.
        super(2);
        // Pins this constructor to the slot branch, because its fields hold Function2 values and
        // insets rather than card values.
        this.variant = 2;
        this.flags = flags;
        this.dependency = function2;
        this.state = composableLambda2;
        this.inputs = function22;
        this.extras = function23;
        this.style = insets;
        this.options = function24;
        this.extraFlags = extraFlags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = this.variant;
        int i2 = this.extraFlags;
        int i3 = this.flags;
        switch (i) {
            case 0:
                // Variants 0 and 1 set the low bit on flags before passing it through
                // BitUtils.normalizeFlags, and pass extraFlags unchanged; for example flags 6
                // becomes normalizeFlags(7).
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                CardLayouts.primaryCard((Modifier) this.dependency, (Shape) this.state, (ColorSet) this.inputs, (FloatQuintuple) this.extras, (StrokeSpec) this.style, (ContentFunction) this.options, composer, BitUtils.normalizeFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                CardLayouts.secondaryCard((Modifier) this.dependency, (Shape) this.state, (ColorSet) this.inputs, (FloatQuintuple) this.extras, (StrokeSpec) this.style, (ContentFunction) this.options, composer2, BitUtils.normalizeFlags(i3 | 1), i2);
                return Unit.INSTANCE;
            default:
                // Variant 2, and any other value, passes flags unchanged as the first argument and
                // sets the low bit on extraFlags instead, the reverse of the card branches.
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                SlotLayouts.composeSlots(i3, (Function2) this.dependency, (ComposableLambdaImpl) this.state, (Function2) this.inputs, (Function2) this.extras, (LayoutInsets) this.style, (Function2) this.options, composer3, BitUtils.normalizeFlags(i2 | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Pair this constructor with variant 0 or 1; any other variant reaches the slot branch, whose
     * casts expect the values the other constructor stores.
     */
    public ComposeBlock(Modifier modifier, Shape graphicsShape, ColorSet colors, FloatQuintuple floatQuintuple, StrokeSpec border, ContentFunction contentFunction, int flags, int extraFlags, int variant) {
        super(2);
        this.variant = variant;
        this.dependency = modifier;
        this.state = graphicsShape;
        this.inputs = colors;
        this.extras = floatQuintuple;
        this.style = border;
        this.options = contentFunction;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }
}
