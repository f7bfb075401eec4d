/*
 * Holds a color, a callback, an active flag and an int so that a two-argument function can later
 * repeat one of two composable calls with them. When invoked with a composer and a change value,
 * it casts the composer to ComposerHost and ignores the change value. It then passes the stored
 * values, plus flags derived from the stored int, to the call chosen by $variant.
 */
package com.belretec.messenger.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionLambda extends Lambda2 implements Function2 {

    public final long $color;
    public final boolean $active;
    public final Function0 $body;
    public final int $breakPoint;
    // Selects which composable is invoked.
    public final int $variant;

    public ActionLambda(long j, Function0 function0, boolean z, int i, int i2) {
        super(2);
        this.$variant = i2;
        this.$color = j;
        this.$body = function0;
        this.$active = z;
        this.$breakPoint = i;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // Only 0 is singled out; every other value of $variant takes the default branch.
        switch (this.$variant) {
            case 0: {
                ComposerHost composerHost = (ComposerHost) composer;
                ((Number) changed).intValue();
                long j = this.$color;
                Function0 function0 = this.$body;
                boolean z = this.$active;
                // The stored int has its lowest bit set before conversion, so 4 becomes 5 while 5
                // stays 5.
                ActionComposables.action(j, function0, z, composerHost, ComposeFlags.changedFlags(this.$breakPoint | 1));
                return Unit.INSTANCE;
            }
            default: {
                ComposerHost composerHost = (ComposerHost) composer;
                ((Number) changed).intValue();
                long j2 = this.$color;
                Function0 function02 = this.$body;
                boolean z2 = this.$active;
                androidx.compose.material.a.b(j2, function02, z2, composerHost, ComposeFlags.changedFlags(this.$breakPoint | 1));
                return Unit.INSTANCE;
            }
        }
    }
}
