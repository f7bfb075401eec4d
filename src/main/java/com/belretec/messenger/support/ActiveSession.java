/*
 * active is a Compose MutableState, so composables that read it recompose when it changes.
 */
package com.belretec.messenger.support;

import androidx.compose.runtime.MutableState;

/** A session that is active while {@link #active} holds true; releasing it frees what it holds. */
public abstract class ActiveSession {
    public MutableState<Boolean> active;

    public abstract void release();
}
