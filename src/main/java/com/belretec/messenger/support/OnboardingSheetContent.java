/*
 * Captures every argument of one OnboardingSheetContent call so that the call can be run again
 * later. The constructor stores the values in final fields, and each invoke repeats the same call
 * with them. invoke takes a Composer and a number, ignores the number, and passes two flag words
 * converted through BitUtils.
 */
package com.belretec.messenger.support;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class OnboardingSheetContent extends LambdaBase implements Function2 {

    public final Modifier modifier;

    public final ContentState state;

    public final Function1 onEvent;

    public final boolean visible;

    public final Map args;

    public final TextStyle textStyle;

    public final int columns;

    public final boolean enabled;

    public final int width;

    public final int height;

    public final ContentSchema schema;

    public final ContentColors colors;

    public final ContentShape shape;

    public final Function1 onDismiss;

    /**
     * Kept raw and only converted inside invoke, after its lowest bit is set.
     */
    public final int changedFlags;

    public final int defaultsFlags;

    public OnboardingSheetContent(
            Modifier modifier,
            ContentState state,
            Function1 onEvent,
            boolean visible,
            Map args,
            TextStyle textStyle,
            int columns,
            boolean enabled,
            int width,
            int height,
            ContentSchema schema,
            ContentColors colors,
            ContentShape shape,
            Function1 onDismiss,
            int changedFlags,
            int defaultsFlags
    ) {
        // Passes 2, the number of arguments that invoke takes.
        super(2);
        this.modifier = modifier;
        this.state = state;
        this.onEvent = onEvent;
        this.visible = visible;
        this.args = args;
        this.textStyle = textStyle;
        this.columns = columns;
        this.enabled = enabled;
        this.width = width;
        this.height = height;
        this.schema = schema;
        this.colors = colors;
        this.shape = shape;
        this.onDismiss = onDismiss;
        this.changedFlags = changedFlags;
        this.defaultsFlags = defaultsFlags;
    }

    @Override
    public final Object invoke(Object o, Object o2) {
        // A first argument that is not a Composer fails here with ClassCastException.
        Composer composer = (Composer) o;
        ((Number) o2).intValue();
        Modifier modifier = this.modifier;
        ContentState state = this.state;
        Function1 onEvent = this.onEvent;
        boolean visible = this.visible;
        Map args = this.args;
        TextStyle textStyle = this.textStyle;
        int columns = this.columns;
        boolean enabled = this.enabled;
        int width = this.width;
        int height = this.height;
        ContentSchema schema = this.schema;
        ContentColors colors = this.colors;
        ContentShape shape = this.shape;
        Function1 onDismiss = this.onDismiss;
        // changedFlags gets its lowest bit set before conversion, so 4 becomes 5 and 5 stays 5.
        // defaultsFlags is converted exactly as stored, and the Composer goes after all the
        // content arguments.
        OnboardingSheetContentKt.OnboardingSheetContent(modifier, state, onEvent, visible, args, textStyle, columns, enabled, width, height, schema, colors, shape, onDismiss, composer, BitUtils.toChangedFlags(this.changedFlags | 1), BitUtils.toChangedFlags(this.defaultsFlags));
        // The delegated call's result is unused, so invoke always returns Unit.
        return Unit.INSTANCE;
    }
}
