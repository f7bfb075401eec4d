/*
 * Captures every argument of one SlotLayout.render call so that call can be made again later.
 * invoke takes a Composer and an int, reads the int without using its value, and repeats render
 * with the stored arguments and the given composer.
 */
package com.belretec.messenger.support;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ContentInvoker2 extends Lambda implements Function2 {
    public final Function2 form;
    public final int linkContext;
    public final Function2 generalInfo;
    public final ComposableLambda innerLayout;
    public final Function2 maxAmount;
    public final long max;
    public final Modifier modifier;
    public final long name;
    public final Arrangement predicate;
    public final Function2 spacer;
    public final int type;
    public final int valid;

    /**
     * The four functions land in form, spacer, generalInfo and maxAmount in that order, which is
     * also the order render receives them, not the order the fields are declared in.
     */
    public ContentInvoker2(Modifier modifier, Function2 function2, Function2 function22, Function2 function23, Function2 function24, int i, long j, long j2, Arrangement arrangement, ComposableLambda innerLayout, int i2, int i3) {
        super(2);
        this.modifier = modifier;
        this.form = function2;
        this.spacer = function22;
        this.generalInfo = function23;
        this.maxAmount = function24;
        this.linkContext = i;
        this.name = j;
        this.max = j2;
        this.predicate = arrangement;
        this.innerLayout = innerLayout;
        this.valid = i2;
        this.type = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Bit 0 is forced on in the stored valid flags before they go through
        // IteratorsD.updateFlags, while type is passed unchanged.
        SlotLayout.render(this.modifier, this.form, this.spacer, this.generalInfo, this.maxAmount, this.linkContext, this.name, this.max, this.predicate, this.innerLayout, composer, IteratorsD.updateFlags(this.valid | 1), this.type);
        return Unit.INSTANCE;
    }
}
