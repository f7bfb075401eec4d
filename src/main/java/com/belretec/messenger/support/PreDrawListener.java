/*
 * Blocks drawing of a view while its tracker entry's state is pending. It removes itself from the
 * view tree observer at the first pre-draw pass where the state is no longer pending.
 */
package com.belretec.messenger.support;

import android.view.View;
import android.view.ViewTreeObserver;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final PreDrawTracker.Entry holder;
    public final View view;

    public PreDrawListener(PreDrawTracker.Entry holder, View view) {
        this.holder = holder;
        this.view = view;
    }

    @Override
    public final boolean onPreDraw() {
        // Returning false cancels this drawing pass, and the listener stays registered so the
        // check repeats on the next pass.
        if (this.holder.state.isPending()) {
            return false;
        }
        this.view.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
