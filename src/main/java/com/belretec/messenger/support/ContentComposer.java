/*
 * Captures every argument of a ContentLayout.render call so the render can be run again later as a
 * two-argument function. The first argument is the Composer and the second is an int-like Number
 * whose value is read but not used. Each call passes the stored arguments unchanged except for the
 * flags.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentComposer extends Lambda implements Function2 {
    public final ComposableLambdaImpl content;
    public final BorderStroke border;
    public final LayoutSpec layout;
    public final Shape shape;
    public final ConsentSource consent;
    public final StyleSpec style;
    public final Modifier modifier;
    public final float valueA;
    public final long key;
    public final float valueB;
    public final int flags;

    public ContentComposer(Modifier modifier, StyleSpec style, ConsentSource consent, LayoutSpec layout, Shape shape, long j, float f, float f2, BorderStroke border, ComposableLambdaImpl content, int flags) {
        super(2);
        this.modifier = modifier;
        this.style = style;
        this.consent = consent;
        this.layout = layout;
        this.shape = shape;
        this.key = j;
        this.valueA = f;
        this.valueB = f2;
        this.border = border;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object object0, Object object1) {
        ((Number) object1).intValue();
        // Sets bit 0 in the saved flags before IteratorsD.updateFlags adjusts them, so the render
        // always receives that bit set.
        int updatedFlags = IteratorsD.updateFlags(this.flags | 1);
        ContentLayout.render(this.modifier, this.style, this.consent, this.layout, this.shape, this.key, this.valueA, this.valueB, this.border, this.content, (Composer) object0, updatedFlags);
        return Unit.INSTANCE;
    }
}
