/*
 * A Compose content lambda that captures a layout's content, modifier, header, footer, shape,
 * width bounds and changed flags. When invoked with a composer, it passes all of them to
 * ContentLambdas.render. Each invocation returns Unit.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentLambda3 extends Lambda implements Function2 {
    public final ComposableLambdaImpl content;
    public final Function2 footer;
    public final Function2 header;
    public final Modifier modifier;
    /**
     * These two longs are passed to render unchanged, with minWidth before maxWidth.
     */
    public final long maxWidth;
    public final long minWidth;
    public final Shape shape;
    public final int changedFlags;

    public ContentLambda3(ComposableLambdaImpl content, Modifier modifier, Function2 header, Function2 footer, Shape shape, long minWidth, long maxWidth, int changedFlags) {
        super(2);
        this.content = content;
        this.modifier = modifier;
        this.header = header;
        this.footer = footer;
        this.shape = shape;
        this.minWidth = minWidth;
        this.maxWidth = maxWidth;
        this.changedFlags = changedFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object num) {
        ComposeContext composeContext = (ComposeContext) composer;
        ((Number) num).intValue();
        // The incoming int argument is only unboxed and then ignored. The flags come from the
        // captured changedFlags with the lowest bit set, after they go through
        // BitUtils.updateChangedFlags.
        int changed = BitUtils.updateChangedFlags(this.changedFlags | 1);
        ContentLayouts.render(this.content, this.modifier, this.header, this.footer, this.shape, this.minWidth, this.maxWidth, composeContext, changed);
        return Unit.INSTANCE;
    }
}
