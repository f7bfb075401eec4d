/*
 * An abstract base that shares a mutable listener list with subclasses, which implement
 * runPending.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

/** Holds pending work and its registered listeners. */
public abstract class TaskHolder {
    public final ArrayList<Object> listeners = new ArrayList<>();

    public abstract void runPending();
}
