/*
 * A two-argument lambda that draws an indicator from captured values and returns Unit. Kind 0
 * renders SelectionIndicator and every other kind renders CheckIndicator, both with the same two
 * longs, enabled flag and modifier.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.Modifier;

import androidx.compose.runtime.Composer;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeLambda2Unit extends Lambda implements Function2 {
    public final int kind;
    public final long bits1;
    public final long bits2;
    public final boolean enabled;
    public final Modifier modifier;
    public final int changed;

    public ComposeLambda2Unit(long l1, long l2, boolean b, Modifier modifier, int n, int k) {
        super(2);
        this.kind = k;
        this.bits1 = l1;
        this.bits2 = l2;
        this.enabled = b;
        this.modifier = modifier;
        this.changed = n;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        final int kind2 = this.kind;
        switch (kind2) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                // The captured changed flags get bit 0x1 set and go through
                // BitUtils.updateChangedFlags before rendering.
                SelectionIndicator.render(bits1, this.bits2, this.enabled, this.modifier, composer, BitUtils.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                CheckIndicator.render(bits1, this.bits2, this.enabled, this.modifier, composer, BitUtils.updateChangedFlags(this.changed | 0x1));
                return Unit.INSTANCE;
            }
        }
    }
}
