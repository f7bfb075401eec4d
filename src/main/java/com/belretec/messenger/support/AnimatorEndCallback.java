/*
 * Animator listener that reports the end of a show or hide animation back to a TransientBar, with
 * the mode fixed at construction choosing which callback runs.
 */
package com.belretec.messenger.support;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class AnimatorEndCallback extends AnimatorListenerAdapter {
    public final TransientBar target;
    public final int mode;

    public AnimatorEndCallback(TransientBar target, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    // The second argument is not used.
    public AnimatorEndCallback(TransientBar target, int unused, int mode) {
        super();
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {

        // Modes 0 and 2 call onViewShown; mode 1 and every other value call onViewHidden (for
        // example, mode 3 hides).
        switch (mode) {
            case 0:
                target.onViewShown();
                break;

            case 1:
                target.onViewHidden();
                break;
            case 2:
                target.onViewShown();
                break;
            default:
                target.onViewHidden();

        }
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Modes 1 and 2 only dereference contentViewCallback, so a null callback throws
        // NullPointerException when the animation starts; other modes defer to the adapter.
        switch (mode) {
            case 1:
                target.contentViewCallback.getClass();
                break;
            case 2:
                target.contentViewCallback.getClass();
                break;
            default:
                super.onAnimationStart(animation);

        }
    }
}
