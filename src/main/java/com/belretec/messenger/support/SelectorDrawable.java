/*
 * A stateful drawable container that, on each state change, selects the child whose state set
 * matches the current state, or the wildcard entry when none matches. Its SelectorState is kept
 * both here and in the superclass through setConstantState, and mutate is forwarded to it at most
 * once.
 */
package com.belretec.messenger.support;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.util.StateSet;

public class SelectorDrawable extends DrawableContainerBase {
    /**
     * Guards mutate so the superclass call and the state's mutate run only the first time.
     */
    public boolean mutated;
    public SelectorState drawableState;

    @Override
    public void setConstantState(final SelectorState drawableState) {
        super.setConstantState(drawableState);
        this.drawableState = drawableState;
    }

    @Override
    public Drawable mutate() {
        if (!mutated) {
            super.mutate();
            drawableState.mutate();
            mutated = true;
        }
        return this;
    }

    public SelectorDrawable(final SelectorState selectorState, final Resources resources) {
        this.setConstantState(new SelectorState(selectorState, this, resources));
        // Selects a child for the current state as soon as the drawable is built.
        this.onStateChange(this.getState());
    }

    @Override
    public SelectorState cloneConstantState() {
        return createConstantState();
    }

    public SelectorState createConstantState() {
        return new SelectorState(this.drawableState, this, null);
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    @Override
    public final void applyTheme(final Resources.Theme theme) {
        super.applyTheme(theme);
        this.onStateChange(this.getState());
    }

    @Override
    public boolean onStateChange(final int[] array) {
        final boolean onStateChange = super.onStateChange(array);
        int n;
        // A negative index means no state set matched; if the wildcard is also absent, the
        // negative index is passed to selectDrawable.
        if ((n = this.drawableState.indexOfStateSet(array)) < 0) {
            n = this.drawableState.indexOfStateSet(StateSet.WILD_CARD);
        }
        // selectDrawable is evaluated first, so it runs even when the superclass already reported
        // a change.
        return this.selectDrawable(n) || onStateChange;
    }

    public SelectorDrawable() {
        this(null, null);
    }

    /**
     * Leaves drawableState null, so setConstantState must be called before mutate or any state
     * change.
     */
    public SelectorDrawable(final int i) {}
}
