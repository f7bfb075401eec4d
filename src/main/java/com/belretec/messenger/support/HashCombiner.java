/*
 * Subclasses decide how to react when an error is reported.
 */
package com.belretec.messenger.support;

/** Base of the handlers that are told about errors. */
public abstract class HashCombiner {
    public abstract void onError(Exception exc);
}
