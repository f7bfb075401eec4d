/*
 * Configures a barrier constraint helper. The setters store a margin in sizeValue. apply() creates
 * the LayoutParams if needed, then writes into it a barrier side derived from modeValue together
 * with that margin.
 */
package com.belretec.messenger.support;

public class ConstraintBarrierBuilder extends ConstraintHelperBase {
    public int modeValue;
    public int sizeValue;
    public LayoutParams widget;

    public ConstraintBarrierBuilder(ConstraintState constraintState) {
        super(constraintState, BarrierType.BARRIER);
    }

    @Override
    public final void apply() {
        int i;
        ensureWidget();
        // Maps the configured direction to the barrier side.
        int direction = ComposerUpdater.ordinal(this.modeValue);
        // Ordinals 1 and 3 give side 1, 4 gives side 2 and 5 gives side 3; any other ordinal, such
        // as 0 or 2, gives side 0. For example, a mode with ordinal 4 sets barrierSide to 2.
        if (direction == 1 || direction == 3) {
            i = 1;
        } else if (direction == 4) {
            i = 2;
        } else {
            i = direction != 5 ? 0 : 3;
        }
        LayoutParams barrier = this.widget;
        barrier.barrierSide = i;
        barrier.barrierMargin = this.sizeValue;
    }

    @Override
    public final ConstraintBuilder setFixedValue(int i) {
        this.sizeValue = i;
        return this;
    }

    @Override
    public final ConstraintBuilder setFixedValueFloat(Float f) {
        // Float sizes are turned into the int margin by the shared state's convertDimension.
        this.sizeValue = this.state.convertDimension(f);
        return this;
    }

    @Override
    public final WidgetRef ensureWidget() {
        // Created only on first use, so apply() and every later caller share one LayoutParams.
        if (this.widget == null) {
            this.widget = new LayoutParams();
        }
        return this.widget;
    }
}
