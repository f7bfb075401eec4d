/*
 * Base class holding one Source, fixed at construction and never reassigned.
 */
package com.belretec.messenger.support;

public class SourceHolder {
    public final Source source;

    public SourceHolder(Source source) {
        this.source = source;
    }
}
