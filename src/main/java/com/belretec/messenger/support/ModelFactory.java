/*
 * A factory that supports no class: supports returns false for every class, and create always
 * throws IllegalStateException. The kind is only stored.
 */
package com.belretec.messenger.support;

public final class ModelFactory implements ModelCreator, TypeFilter {
    public final int kind;

    public ModelFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final MessageInfo create(Class cls) {
        throw new IllegalStateException("This should never be called.");
    }

    @Override
    public final boolean supports(Class cls) {
        return false;
    }
}
