/*
 * Captures ten arguments so that a two-argument function can run ContentComposables.content with
 * them again. When invoked with a composer and a change value, it casts the composer to
 * ComposerHost and ignores the change value. It then passes every captured value back in the
 * constructor's argument order. Field names do not follow their types: $modifier holds the
 * ComposableLambdaImpl and $properties holds the Modifier.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class RecomposeBlock2 extends Lambda2 implements Function2 {
    public final Function2 $content;
    public final int $currentValue;
    public final Function2 $dismissButton;
    public final Function0 $onDismissRequest;
    public final Modifier $properties;
    public final boolean $title;
    public final ComposableLambdaImpl $modifier;
    public final ShapeSpec $shape;
    public final UnavailableItemsState $itemsState;
    public final FieldColors $colors;

    /**
     * Each argument goes to a fixed field that invoke reads back in the same position. For
     * example, the first argument lands in $modifier and is passed first again, so both sides must
     * change together.
     */
    public RecomposeBlock2(ComposableLambdaImpl composableLambda2, Function0 function0, Modifier modifier, Function2 function2, Function2 function22, boolean z, ShapeSpec shape, UnavailableItemsState unavailableItemsState, FieldColors fieldColors, int i) {
        super(2);
        this.$modifier = composableLambda2;
        this.$onDismissRequest = function0;
        this.$properties = modifier;
        this.$content = function2;
        this.$dismissButton = function22;
        this.$title = z;
        this.$shape = shape;
        this.$itemsState = unavailableItemsState;
        this.$colors = fieldColors;
        this.$currentValue = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        ComposerHost composerHost = (ComposerHost) composer;
        ((Number) changed).intValue();
        ComposableLambdaImpl composableLambda2 = this.$modifier;
        Function0 function0 = this.$onDismissRequest;
        Modifier modifier = this.$properties;
        Function2 function2 = this.$content;
        Function2 function22 = this.$dismissButton;
        boolean z = this.$title;
        ShapeSpec shape = this.$shape;
        UnavailableItemsState unavailableItemsState = this.$itemsState;
        FieldColors fieldColors = this.$colors;
        int i2 = this.$currentValue;
        // The stored int has bit 0 set before ComposeFlags.changedFlags sees it, so 6 becomes 7;
        // the composer goes just before these flags.
        ContentComposables.content(composableLambda2, function0, modifier, function2, function22, z, shape, unavailableItemsState, fieldColors, composerHost, ComposeFlags.changedFlags(i2 | 1));
        return Unit.INSTANCE;
    }
}
