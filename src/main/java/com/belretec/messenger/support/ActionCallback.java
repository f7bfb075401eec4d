/*
 * Abstract callback whose subclasses supply the one parameterless action that execute runs.
 */
package com.belretec.messenger.support;

public abstract class ActionCallback {
    public abstract void execute();
}
