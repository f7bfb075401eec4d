/*
 * Stores every argument of one EH1Renderer.draw call so the call can be replayed as a two-argument
 * Compose lambda. invoke casts the first argument to the composer scope and redraws with the
 * stored content, colors, offsets, alpha, flags and scale. It ignores the incoming changed value
 * apart from unboxing it, and instead derives the flags from the stored changedBits.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeBlock extends BaseLambda implements Function2 {
    public final Function0<Unit> content;
    public final ContentModifier colors;
    public final long startOffset;
    public final float alpha;
    public final long endOffset;
    public final int flags;
    public final float scale;
    public final int changedBits;

    public RecomposeBlock(Function0<Unit> content, ContentModifier colors, long startOffset, float alpha, long endOffset, int flags, float scale, int changedBits) {
        // Passes the arity 2, which matches the composer and changed arguments that invoke
        // receives.
        super(2);
        this.content = content;
        this.colors = colors;
        this.startOffset = startOffset;
        this.alpha = alpha;
        this.endOffset = endOffset;
        this.flags = flags;
        this.scale = scale;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerScope composerScope = (ComposerScope) composer;
        ((Number) changed).intValue();
        // Sets the lowest bit of the stored bits before passing them to
        // BitUtils.updateChangedFlags, so stored bits of 6 become 7.
        EH1Renderer.draw(this.content, this.colors, this.startOffset, this.alpha, this.endOffset, this.flags, this.scale, composerScope, BitUtils.updateChangedFlags(this.changedBits | 1));
        return Unit.INSTANCE;
    }
}
