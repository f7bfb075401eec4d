/*
 * Unchecked exception that passes its message and cause straight to RuntimeException.
 */
package com.belretec.messenger.support;

public final class WrappedException extends RuntimeException {
    public WrappedException(String str, Throwable th) {
        super(str, th);
    }
}
