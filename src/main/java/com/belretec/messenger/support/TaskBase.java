/*
 * Base task: subclasses supply compute(); by default every object is accepted and onReset does
 * nothing.
 */
package com.belretec.messenger.support;

public abstract class TaskBase {
    public boolean canHandle(Object obj) {
        return true;
    }

    public abstract Object compute();

    public void onReset(Object obj) {
    }
}
