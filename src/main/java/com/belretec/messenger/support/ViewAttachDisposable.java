/*
 * Releases one use of a shared insets attach state; the last release removes the view's insets
 * listener, insets animation callback and attach-state listener.
 */
package com.belretec.messenger.support;

import coil.request.Disposable;

import android.view.View;

import java.util.WeakHashMap;

public final class ViewAttachDisposable implements Disposable {

    public final InsetsAttachState state;
    public final View view;

    public ViewAttachDisposable(InsetsAttachState state, View view) {
        this.state = state;
        this.view = view;
    }

    @Override
    public final void dispose() {
        InsetsAttachState state = this.state;
        int count = state.useCount;
        state.useCount = count - 1;
        // Compares the count before decrementing, so only the call taking it from 1 to 0 clears
        // the listeners; further calls make it negative and do nothing else.
        if (count == 1) {
            WeakHashMap viewMap = ViewCompatHelper.viewMap;
            View view = this.view;
            ViewInsetsHelper.setInsetsListener(view, null);
            ViewCompatHelper.setInsetsAnimationCallback(view, null);
            view.removeOnAttachStateChangeListener(state.attachListener);
        }
    }
}
