/*
 * Runnable that animates the translationY of the layout's v field. Mode 0 slides it back to 0, and
 * any other mode slides it up by its own height. Each run calls b() on the layout first, then
 * stores the new ViewPropertyAnimator, with A0 as its listener, in z0.
 */
package com.belretec.messenger.support;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class ActionBarOverlayAnimator implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout layout;

    public ActionBarOverlayAnimator(ActionBarOverlayLayout actionBarOverlayLayout, int i) {
        this.mode = i;
        this.layout = actionBarOverlayLayout;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.mode) {
            case 0:
                ActionBarOverlayLayout actionBarOverlayLayout = this.layout;
                actionBarOverlayLayout.b();
                actionBarOverlayLayout.z0 = actionBarOverlayLayout.v.animate().translationY(0.0f).setListener(actionBarOverlayLayout.A0);
                return;
            default:
                ActionBarOverlayLayout actionBarOverlayLayout2 = this.layout;
                actionBarOverlayLayout2.b();
                // For a v that is 120 pixels tall, the target is -120, which moves it a full
                // height above its resting place.
                actionBarOverlayLayout2.z0 = actionBarOverlayLayout2.v.animate().translationY(-actionBarOverlayLayout2.v.getHeight()).setListener(actionBarOverlayLayout2.A0);
                return;
        }
    }
}
