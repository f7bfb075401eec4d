/*
 * Abstract base with one hook, runTask, that subclasses supply.
 */
package com.belretec.messenger.support;

/**
 * A job whose work is runTask.
 */
public abstract class JobBase {
    public abstract void runTask();
}
