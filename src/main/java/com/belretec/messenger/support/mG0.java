/*
 * Uninstantiable holder whose only content is an empty nested abstract class.
 */
package com.belretec.messenger.support;

/** Holds the base of the builders. */
public final class mG0 {
    private mG0() {
    }

    /** Base of the builders. */
    public abstract static class a {
    }
}
