/*
 * Holds every argument of one TooltipHost.tooltipDescription call. When invoked with a Composer,
 * it repeats that call on state using the stored arguments and the Composer passed in. The second
 * invoke argument must be a Number, but its value is not used.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.foundation.BorderStroke;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposeInvokeLambda extends Lambda implements Function2 {
    public final boolean $enabled;
    public final Function0 $onClick;
    /**
     * Each field is passed back in constructor order, so match fields by type rather than name.
     * $interactionSource carries the Modifier, $colors the Shape, $contentPadding the BorderStroke
     * and $textStyle the composable content lambda.
     */
    public final Modifier $interactionSource;
    public final ShapeStyle $shape;
    public final boolean $clipContent;
    public final Shape $colors;
    public final long $elevation;
    public final float $minWidth;
    public final float $minHeight;
    public final BorderStroke $contentPadding;
    public final ComposableLambdaImpl $textStyle;
    public final int $$changed;
    public final int $props;
    public final TooltipHost state;

    public ComposeInvokeLambda(TooltipHost tooltipHost, boolean z, Function0 function0, Modifier modifier, ShapeStyle shapeStyle, boolean z2, Shape graphicsShape, long j, float f, float f2, BorderStroke borderStroke, ComposableLambdaImpl composableLambda2, int i, int i2) {
        super(2);
        this.state = tooltipHost;
        this.$enabled = z;
        this.$onClick = function0;
        this.$interactionSource = modifier;
        this.$shape = shapeStyle;
        this.$clipContent = z2;
        this.$colors = graphicsShape;
        this.$elevation = j;
        this.$minWidth = f;
        this.$minHeight = f2;
        this.$contentPadding = borderStroke;
        this.$textStyle = composableLambda2;
        this.$$changed = i;
        this.$props = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Number) obj2).intValue();
        // The lowest bit of $$changed is forced on before it goes through updateChangedFlags; for
        // example, 6 becomes 7. $props goes through updateChangedFlags without that change.
        this.state.tooltipDescription(this.$enabled, this.$onClick, this.$interactionSource, this.$shape, this.$clipContent, this.$colors, this.$elevation, this.$minWidth, this.$minHeight, this.$contentPadding, this.$textStyle, (Composer) obj, BitUtils.updateChangedFlags(this.$$changed | 1), BitUtils.updateChangedFlags(this.$props));
        return Unit.INSTANCE;
    }
}
