/*
 * Stateless value type: every PoliteMode equals every other, all share hash code 0, and each one
 * prints as Polite.
 */
package com.belretec.messenger.support;

public final class PoliteMode {
    public static final PoliteModeCompanion Companion = new PoliteModeCompanion(null);

    @Override
    public final boolean equals(Object object0) {
        return object0 instanceof PoliteMode;
    }

    @Override
    public final int hashCode() {
        return 0;
    }

    @Override
    public final String toString() {
        return "Polite";
    }
}
