/*
 * A single accessor; the interface does not say whether each call returns the same buffer.
 */
package com.belretec.messenger.support;

/** Gives the buffer its output goes to. */
public interface OutputProvider {
    OutputBuffer output();
}
