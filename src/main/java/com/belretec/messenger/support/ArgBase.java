/*
 * Abstract base that stores a fixed argument count given at construction.
 */
package com.belretec.messenger.support;

public abstract class ArgBase extends DefinitionBase {
    public final int argCount;

    public ArgBase(int i) {
        this.argCount = i;
    }
}
