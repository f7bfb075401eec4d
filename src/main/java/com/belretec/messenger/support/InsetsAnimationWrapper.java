/*
 * Adapts a platform WindowInsetsAnimation to the InsetsAnimation type by forwarding duration,
 * interpolated fraction, type mask and fraction updates to it. The superclass gets 0, null and 0L,
 * and the overridden methods use the wrapped animation instead.
 */
package com.belretec.messenger.support;

import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper extends InsetsAnimation {
    public final WindowInsetsAnimation animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation animation) {
        super(0, null, 0L);
        this.animation = animation;
    }

    @Override
    public final long getDurationMillis() {
        return this.animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedFraction() {
        return this.animation.getInterpolatedFraction();
    }

    @Override
    public final int getTypeMask() {
        return this.animation.getTypeMask();
    }

    @Override
    public final void setFraction(float fraction) {
        this.animation.setFraction(fraction);
    }
}
