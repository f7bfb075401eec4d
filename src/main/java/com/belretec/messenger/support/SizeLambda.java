/*
 * One Function0 whose behaviour classId selects. Id 0 wraps the size of the owner's current scope
 * state in a Size2, falling back to Size2.UNSPECIFIED when that state is null. Id 1 wraps the
 * owner's cachedSize. Any other id clears the owner's state and returns Unit.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SizeLambda extends Lambda implements Function0 {
    public final int classId;
    public final ViewModelOwner owner;

    public SizeLambda(ViewModelOwner viewModelOwner, int i) {
        super(0);
        this.classId = i;
        this.owner = viewModelOwner;
    }

    @Override
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                long j;
                ComposeScope composeScope = (ComposeScope) this.owner.scopeState.getValue();
                if (composeScope != null) {
                    j = SizeValueConverter.sizeOf(composeScope);
                } else {
                    Size2.Companion.getClass();
                    j = Size2.UNSPECIFIED;
                }
                return new Size2(j);
            case 1:
                return new Size2(this.owner.cachedSize);
            default:
                this.owner.clearOwnerState();
                return Unit.INSTANCE;
        }
    }
}
