/*
 * A one-argument Kotlin lambda that takes a possibly null lB1 and updates one of two field pairs
 * in state. Kind 0 writes h and e, and any other kind writes i and g.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class SelectionCallback extends Lambda implements Function1 {
    public final int kind;
    public final Gp0 state;
    public final Lp0 measurer;

    public SelectionCallback(Gp0 gp0, Lp0 lp0, int i) {
        super(1);
        this.kind = i;
        this.state = gp0;
        this.measurer = lp0;
    }

    @Override
    public final Object invoke(Object obj) {
        switch(this.kind) {
            case 0: {
                lB1 value = (lB1) obj;
                // A null value stores GG0.a(0, 0). Otherwise it stores GG0.a of measurer.c and
                // measurer.b for that value, so the GG0 and the stored value are always written
                // together.
                long a = value == null ? GG0.a(0, 0) : GG0.a(this.measurer.c(value), this.measurer.b(value));
                this.state.h = new GG0(a);
                this.state.e = value;
                return Unit.INSTANCE;
            }
            default: {
                lB1 value2 = (lB1) obj;
                long a2 = value2 == null ? GG0.a(0, 0) : GG0.a(this.measurer.c(value2), this.measurer.b(value2));
                this.state.i = new GG0(a2);
                this.state.g = value2;
                return Unit.INSTANCE;
            }

        }
    }
}
