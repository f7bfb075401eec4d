/*
 * View binding for a row layout that holds a root ConstraintLayout, an inner ConstraintLayout
 * container and a title TextView. The root is what getRoot returns.
 */
package com.belretec.messenger.support;

import androidx.viewbinding.ViewBinding;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ItemRowBinding implements ViewBinding {
    public final ConstraintLayout container;

    public final ConstraintLayout rootView;

    public final TextView titleView;

    /**
     * The first argument becomes the root and the second becomes the container, so callers must
     * pass them in that order.
     */
    public ItemRowBinding(ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, TextView textView) {
        this.rootView = constraintLayout;
        this.container = constraintLayout2;
        this.titleView = textView;
    }

    @Override // com.belretec.messenger.support.EditTextState
    public final View getRoot() {
        return this.rootView;
    }
}
