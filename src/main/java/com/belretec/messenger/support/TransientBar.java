/*
 * Abstract bar with a public mutable content callback and two hooks that subclasses implement, one
 * for showing and one for hiding.
 */
package com.belretec.messenger.support;

import com.google.android.material.snackbar.ContentViewCallback;

/** A transient bar (snackbar) that is told when its show or hide animation has ended. */
public abstract class TransientBar {
    /** Animates the bar's content in and out; set by the bar. */
    public ContentViewCallback contentViewCallback;

    public abstract void onViewShown();

    public abstract void onViewHidden();
}
