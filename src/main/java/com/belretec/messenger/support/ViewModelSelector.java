/*
 * Zero-argument function over an ImageTransformState. Its kind chooses between reading the content
 * size, reading the viewport size, starting a reset that clears the drag points, and a full reset.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelSelector extends Lambda implements Function0 {
    public final int kind;
    public final ImageTransformState state;

    public ViewModelSelector(ImageTransformState state, int kind) {
        super(0);
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                Size2 size = (Size2) this.state.contentSizeState.getValue();
                // A missing size becomes Size2.UNSPECIFIED, so kinds 0 and 1 always return a Size2
                // and never null.
                long packed = size != null ? size.packedValue : Size2.UNSPECIFIED;
                return new Size2(packed);
            case 1:
                Size2 viewportSize = (Size2) this.state.viewportSizeState.getValue();
                long viewportPacked = viewportSize != null ? viewportSize.packedValue : Size2.UNSPECIFIED;
                return new Size2(viewportPacked);
            case 2:
                // The resetting flag is set before both drag states are cleared to null.
                this.state.setResetting(true);
                this.state.dragStartState.setValue(null);
                this.state.dragEndState.setValue(null);
                return Unit.INSTANCE;
            default:
                this.state.reset();
                return Unit.INSTANCE;
        }
    }
}
