/*
 * Adapters that serialize themselves into the given OutputWriter.
 */
package com.belretec.messenger.support;

/** Base of the type adapters: they write to an output writer. */
public abstract class BaseTypeAdapter {
    public abstract void write(OutputWriter writer);
}
