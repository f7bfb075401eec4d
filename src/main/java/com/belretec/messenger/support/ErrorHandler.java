/*
 * A single callback for each task exception; any Exception subtype may arrive.
 */
package com.belretec.messenger.support;

/**
 * Receives the exception a task threw (see SafeRunnable).
 */
public interface ErrorHandler {
    void onError(Exception e);
}
