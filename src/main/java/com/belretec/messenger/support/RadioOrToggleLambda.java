/*
 * Acts as a two-argument callback that renders either a radio button or a toggle from captured
 * arguments. The constructor used sets kind: the one starting with a boolean gives 0 and calls
 * KRadioButtonKt.recomposeIcon, the one starting with a Modifier gives 1 and calls
 * KToggleKt.recomposeKToggle. invoke casts its arguments to a Composer and an int and passes them
 * after the captured fields.
 */
package com.belretec.messenger.support;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KRadioButtonKt;
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KToggleKt;

public final class RadioOrToggleLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final boolean enabled;
    public final boolean checked;
    public final Function1 onChange;
    public final int paddingX;
    public final int paddingY;

    @Override
    public final Object invoke(Object v1, Object v2) {
        // Any nonzero kind selects the toggle; the constructors set only 0 or 1.
        if (this.kind != 0) {
            Composer composer = (Composer) v1;
            int intValue = ((Integer) v2).intValue();
            return KToggleKt.recomposeKToggle(this.modifier, this.enabled, this.checked, this.onChange, this.paddingX, this.paddingY, composer, intValue);
        }
        Composer composer = (Composer) v1;
        int intValue = ((Integer) v2).intValue();
        return KRadioButtonKt.recomposeIcon(this.modifier, this.enabled, this.checked, this.onChange, this.paddingX, this.paddingY, composer, intValue);
    }

    /**
     * Parameter order differs from the toggle constructor, boolean first here, which keeps the two
     * overloads distinct.
     */
    public RadioOrToggleLambda(boolean z, Function1 function1, Modifier modifier, boolean z2, int i, int i2) {
        this.kind = 0;
        this.enabled = z;
        this.onChange = function1;
        this.modifier = modifier;
        this.checked = z2;
        this.paddingX = i;
        this.paddingY = i2;
    }

    public RadioOrToggleLambda(Modifier modifier, boolean z, boolean z2, Function1 function1, int i, int i2) {
        this.kind = 1;
        this.modifier = modifier;
        this.enabled = z;
        this.checked = z2;
        this.onChange = function1;
        this.paddingX = i;
        this.paddingY = i2;
    }
}
