/*
 * Two-argument function that replays a composable call with arguments captured at construction,
 * taking the Composer and an int. A kind of 0 calls painterContent with the receiver cast to
 * Painter. Any other kind calls screenContent with the receiver cast to ScreenHost.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda2 extends Lambda implements Function2 {
    public final int kind;
    public final Object receiver;
    public final String tag;
    public final Modifier modifier;
    public final long flags;
    public final int changed;
    public final int defaultMask;

    public ComposeContentLambda2(Object obj, String str, Modifier modifier, long j, int i, int i2, int i3) {
        super(2);
        this.kind = i3;
        this.receiver = obj;
        this.tag = str;
        this.modifier = modifier;
        this.flags = j;
        this.changed = i;
        this.defaultMask = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only 0 is tested, so every other value takes the screen branch.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                // The int argument is unboxed but not passed on. Bit 0 is set on the captured
                // changed flags before they go through BitUtils.updateChangedFlags, and the
                // default mask passes unchanged.
                ComposableContentKt.painterContent((Painter) this.receiver, this.tag, this.modifier, this.flags, composer, BitUtils.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                // A receiver that is not a ScreenHost throws ClassCastException here.
                ComposableContentKt.screenContent((ScreenHost) this.receiver, this.tag, this.modifier, this.flags, composer2, BitUtils.updateChangedFlags(this.changed | 1), this.defaultMask);
                return Unit.INSTANCE;
        }
    }
}
