/*
 * Captures every argument of one ComposeContent call so it can be run again later as a
 * two-argument function. Invoking it replays that call with the stored values and the Composer it
 * is given.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda3 extends Lambda implements Function2 {
    public final long $backgroundColor;
    public final Function2 $content;
    public final float $elevation;
    public final Function2 $footer;
    public final Function2 $header;
    public final Modifier $modifier;
    public final Shape $shape;
    public final ComposableLambdaImpl $state;
    public final long $contentColor;
    public final long $borderColor;
    public final long $textColor;
    public final long $iconColor;
    /**
     * Change mask captured with the call; on replay its lowest bit is set before
     * BitUtils.updateChangedFlags transforms it.
     */
    public final int $$changed;
    /**
     * Passed through unchanged as the last argument on every replay.
     */
    public final int $$default;

    public ComposeContentLambda3(ComposableLambdaImpl composableLambda2, Modifier modifier, Function2 function2, Function2 function22, Function2 function23, Shape graphicsShape, long j, float f, long j2, long j3, long j4, long j5, int i, int i2) {
        super(2);
        this.$state = composableLambda2;
        this.$modifier = modifier;
        this.$content = function2;
        this.$header = function22;
        this.$footer = function23;
        this.$shape = graphicsShape;
        this.$backgroundColor = j;
        this.$elevation = f;
        this.$contentColor = j2;
        this.$borderColor = j3;
        this.$textColor = j4;
        this.$iconColor = j5;
        this.$$changed = i;
        this.$$default = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments are passed in the same order the constructor receives them, so adding a
        // parameter means updating the fields, the constructor and this call together.
        ComposeContentKt.ComposeContent(this.$state, this.$modifier, this.$content, this.$header, this.$footer, this.$shape, this.$backgroundColor, this.$elevation, this.$contentColor, this.$borderColor, this.$textColor, this.$iconColor, composer, BitUtils.updateChangedFlags(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
