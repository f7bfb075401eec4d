/*
 * pairs is a raw, public, mutable List, kept exactly as given without a copy, so callers share it.
 */
package com.belretec.messenger.support;

import java.util.List;

/**
 * Holds the list of collected scope/value pairs.
 */
public final class PairHolder {
    public List pairs;

    public PairHolder(List pairs) {
        this.pairs = pairs;
    }
}
