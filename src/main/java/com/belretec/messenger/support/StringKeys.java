/*
 * Abstract base for entries that expose a key, a label and a description.
 */
package com.belretec.messenger.support;

public abstract class StringKeys {
    public abstract String getKey();

    public abstract String getLabel();

    public abstract String getDescription();
}
