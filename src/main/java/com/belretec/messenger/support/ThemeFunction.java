/*
 * A two-argument function that passes a Composer and an Integer to one of two theme helpers chosen
 * by kind. Kind 0 calls invokeSystemUiColors and any other kind calls invokeThemeColors. Both get
 * the stored primary and secondary longs, the Color2, variant and flags, followed by the composer
 * and the unboxed integer.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.theme.TiendaThemeKt;

public final class ThemeFunction implements Function2 {
    public final int kind;
    public final long primary;
    public final long secondary;
    public final Color2 typography;
    public final int variant;
    public final int flags;

    public ThemeFunction(long j, long j2, Color2 color2, int i, int i2, int i3) {
        this.kind = i3;
        this.primary = j;
        this.secondary = j2;
        this.typography = color2;
        this.variant = i;
        this.flags = i2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch(this.kind) {
            case 0: {
                Composer composer = (Composer) obj;
                // Unboxing throws NullPointerException if obj2 is null.
                int intValue = (Integer) obj2;
                return TiendaThemeKt.invokeSystemUiColors(this.primary, this.secondary, this.typography, this.variant, this.flags, composer, intValue);
            }
            default: {
                Composer composer2 = (Composer) obj;
                int intValue2 = (Integer) obj2;
                return TiendaThemeKt.invokeThemeColors(this.primary, this.secondary, this.typography, this.variant, this.flags, composer2, intValue2);
            }

        }
    }
}
