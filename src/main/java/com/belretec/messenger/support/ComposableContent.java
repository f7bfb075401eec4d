/*
 * Captures every argument of one ContentRenderer.render call so that call can be replayed later as
 * a two-argument function taking a Composer and an int. Invoking it casts the first argument to
 * Composer, ignores the int's value, and reruns render with the stored values and freshly derived
 * change flags.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposableContent extends Lambda implements Function2 {
    public final Function0 content;
    public final ContentStyle style;
    public final long weight;
    public final long secondaryWeight;
    public final int variant;
    public final float endOffset;
    public final Function1 startOffset;
    public final int changed;

    public ComposableContent(Function0 content,
                             ContentStyle style,
                             long weight,
                             long secondaryWeight,
                             int variant,
                             float endOffset,
                             Function1 startOffset,
                             int changed) {
        super(2);
        this.content = content;
        this.style = style;
        this.weight = weight;
        this.secondaryWeight = secondaryWeight;
        this.variant = variant;
        this.endOffset = endOffset;
        this.startOffset = startOffset;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The stored changed bits are ORed with 1 and then passed through
        // IteratorsD.updateChangedFlags; for changed = 6 the input becomes 7.
        int updatedFlags = IteratorsD.updateChangedFlags(this.changed | 1);
        ContentRenderer.render(this.content, this.style, this.weight, this.secondaryWeight, this.variant, this.endOffset, this.startOffset, composer, updatedFlags);
        return Unit.INSTANCE;
    }
}
