/*
 * Captures every argument of one ContentLayout.content call so Compose can replay that call later
 * as a two-argument function of a composer and an int. The constructor stores each value
 * unchanged, and each invoke forwards them all with the supplied composer and returns Unit.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ContentComposable extends Lambda implements Function2 {
    public final Function2 $content;
    public final boolean $enabled;
    public final float $elevation;
    public final InteractionHolder $interactionSource;
    public final ComposableLambdaImpl $modifier;
    public final Function1 $onClick;
    /**
     * $$changed and $$default are int bit flags that go back into ContentLayout.content on every
     * invocation, and this instance never alters them.
     */
    public final int $$changed;
    public final ComposableLambdaImpl $horizontalArrangement;
    public final ComposableLambdaImpl $verticalArrangement;
    public final ComposableLambdaImpl $contentPadding;
    public final ComposableLambdaImpl $textStyle;
    public final int $$default;
    public final ComposableLambdaImpl $colors;
    public final ComposableLambdaImpl $leadingIcon;
    public final ComposableLambdaImpl $trailingIcon;

    public ContentComposable(Function2 content, ComposableLambdaImpl modifier, ComposableLambdaImpl horizontalArrangement, ComposableLambdaImpl verticalArrangement, ComposableLambdaImpl contentPadding, ComposableLambdaImpl textStyle, ComposableLambdaImpl colors, boolean enabled, float elevation, Function1 onClick, ComposableLambdaImpl leadingIcon, ComposableLambdaImpl trailingIcon, InteractionHolder interactionSource, int changed, int defaultFlags) {
        // Arity 2 matches the invoke(Object, Object) override below.
        super(2);
        this.$content = content;
        this.$modifier = modifier;
        this.$horizontalArrangement = horizontalArrangement;
        this.$verticalArrangement = verticalArrangement;
        this.$contentPadding = contentPadding;
        this.$textStyle = textStyle;
        this.$colors = colors;
        this.$enabled = enabled;
        this.$elevation = elevation;
        this.$onClick = onClick;
        this.$leadingIcon = leadingIcon;
        this.$trailingIcon = trailingIcon;
        this.$interactionSource = interactionSource;
        this.$$changed = changed;
        this.$$default = defaultFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // OR-ing 1 sets only the lowest bit of the captured flags before
        // ComposeFlags.updateChanged sees them, so 6 becomes 7 and 7 stays 7, while $$default is
        // forwarded as stored.
        ContentLayout.content(this.$content, this.$modifier, this.$horizontalArrangement, this.$verticalArrangement, this.$contentPadding, this.$textStyle, this.$colors, this.$enabled, this.$elevation, this.$onClick, this.$leadingIcon, this.$trailingIcon, this.$interactionSource, composer, ComposeFlags.updateChanged(this.$$changed | 1), this.$$default);
        return Unit.INSTANCE;
    }
}
