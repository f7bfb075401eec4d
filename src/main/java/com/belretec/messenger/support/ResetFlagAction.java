/*
 * Zero-argument action whose kind picks the work. Kind 0 returns a new Size2 built from the
 * owner's current packed size. Every other kind clears the owner's active flag and returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ResetFlagAction extends Lambda implements Function0 {
    public final int kind;
    public final SizeTracker owner;

    public ResetFlagAction(int kind, SizeTracker owner) {
        super(0);
        this.kind = kind;
        this.owner = owner;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Rebuilding from the packed long returns a separate Size2 object holding the same
                // packed value.
                long packed = ((Size2) this.owner.size.getValue()).packedValue;
                return new Size2(packed);
            case 1:
                this.owner.active = false;
                return Unit.INSTANCE;
            default:
                this.owner.active = false;
                return Unit.INSTANCE;
        }
    }
}
