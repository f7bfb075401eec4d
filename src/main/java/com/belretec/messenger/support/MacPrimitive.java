/*
 * Callers choose the output length for each call; failures surface as GeneralSecurityException.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;

/** A pseudo-random function giving an output of the requested length for some data. */
public interface MacPrimitive {
    byte[] compute(int outputLength, byte[] data) throws GeneralSecurityException;
}
