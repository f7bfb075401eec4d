/*
 * Only calls the no-argument constructor of BaseSavedState and adds nothing of its own.
 */
package com.belretec.messenger.support;

/** The saved state that stands for "no super state" ({@link BaseSavedState#EMPTY_STATE}). */
public final class EmptySavedState extends BaseSavedState {
    public EmptySavedState() {
        super();
    }
}
