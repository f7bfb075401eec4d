/*
 * A Compose restart lambda that replays one TextFieldLayout call with the arguments captured at
 * construction. When invoked with a composer, it passes back the stored content and slot lambdas,
 * modifier, config, shape, size limits, scale and FlagSettings, together with adjusted change
 * flags.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.graphics.Shape;

import androidx.compose.material3.TextFieldKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda extends Lambda implements Function2 {
    public final int $changed;
    public final long $maxHeight;
    public final long $maxWidth;
    public final long $minHeight;
    public final long $minWidth;
    public final int $rawKey;
    public final float $scale;
    public final FlagSettings $shape;
    /**
     * Despite its name, used only as the first flags argument to TextFieldLayout, after being ORed
     * with 1.
     */
    public final int $state;
    public final Function2 $onTop;
    public final Function2 $onStart;
    public final Function0 $onContent;
    public final Function2 $onLayout;
    public final Function2 $onEnd;
    public final Shape $graphicsShape;
    public final Modifier $modifier;
    public final Function2 $config$inlined;

    public TextFieldLambda(Function0 onContent, Function2 onLayout, Modifier modifier, Function2 onStart, Function2 onTop, Function2 onEnd, Function2 config, Shape graphicsShape, long minWidth, long maxWidth, long minHeight, long maxHeight, float scale, FlagSettings shape, int state, int changed, int rawKey) {
        super(2);
        this.$state = state;
        this.$onContent = onContent;
        this.$onLayout = onLayout;
        this.$modifier = modifier;
        this.$onStart = onStart;
        this.$onTop = onTop;
        this.$onEnd = onEnd;
        this.$config$inlined = config;
        this.$graphicsShape = graphicsShape;
        this.$minWidth = minWidth;
        this.$maxWidth = maxWidth;
        this.$minHeight = minHeight;
        this.$maxHeight = maxHeight;
        this.$scale = scale;
        this.$shape = shape;
        this.$changed = changed;
        this.$rawKey = rawKey;
    }

    @Override
    public final Object invoke(Object arg, Object flags) {
        Composer composer = (Composer)arg;
        ((Number)flags).intValue();
        // The incoming flags are read but unused. $state | 1 and $changed each go through
        // BitUtils.updateChangedFlags, and $rawKey passes through unchanged. Example: a $state of
        // 6 becomes 7 before the update.
        TextFieldKt.TextFieldLayout(this.$onContent, this.$onLayout, this.$modifier, this.$onStart, this.$onTop, this.$onEnd, this.$config$inlined, this.$graphicsShape, this.$minWidth, this.$maxWidth, this.$minHeight, this.$maxHeight, this.$scale, this.$shape, composer, BitUtils.updateChangedFlags(this.$state | 1), BitUtils.updateChangedFlags(this.$changed), this.$rawKey);
        return Unit.INSTANCE;
    }
}
