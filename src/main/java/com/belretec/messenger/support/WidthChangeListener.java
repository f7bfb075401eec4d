/*
 * Global layout listener that calls the callback with the container when its measured width first
 * becomes known or changes. It unregisters itself once a layout pass sees an unchanged width.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import kotlin.jvm.functions.Function1;

public final class WidthChangeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final Lambda callback;
    public final ViewGroup container;
    public Integer lastWidth;

    public WidthChangeListener(ViewGroup viewGroup, Function1 function) {
        this.container = viewGroup;
        this.callback = (Lambda) function;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        Integer num = this.lastWidth;
        ViewGroup viewGroup = this.container;
        if (num != null) {
            int measuredWidth = viewGroup.getMeasuredWidth();
            // A pass with the same width as the last report removes this listener, so later width
            // changes are no longer seen. For example, a width of 300 followed by 300 detaches it.
            if (num.intValue() == measuredWidth) {
                viewGroup.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                return;
            }
        }
        // A zero width or height is taken as not yet measured, so nothing is recorded or reported.
        if (viewGroup.getMeasuredWidth() > 0 && viewGroup.getMeasuredHeight() > 0) {
            Integer num2 = this.lastWidth;
            int measuredWidth2 = viewGroup.getMeasuredWidth();
            // lastWidth is updated before the callback runs. If the callback triggers another
            // layout at the same width, that pass detaches the listener.
            if (num2 == null || num2.intValue() != measuredWidth2) {
                this.lastWidth = Integer.valueOf(viewGroup.getMeasuredWidth());
                ((Function1) this.callback).invoke(viewGroup);
            }
        }
    }
}
