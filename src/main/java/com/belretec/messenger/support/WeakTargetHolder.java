/*
 * Refers to its target only weakly, alongside a mutable generation number and a cleared flag.
 */
package com.belretec.messenger.support;

import java.lang.ref.WeakReference;

public final class WeakTargetHolder {
    public final WeakReference reference;
    public int generation;
    public boolean isCleared;

    public WeakTargetHolder(int i, ValueHolder4 target) {
        reference = new WeakReference(target);
        generation = i;
    }
}
