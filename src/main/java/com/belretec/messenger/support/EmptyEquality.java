/*
 * A ValueSpec with no fields whose equality and hash are fixed: every instance equals every other
 * and all share one hash.
 */
package com.belretec.messenger.support;

import java.util.Arrays;
import java.util.Objects;

public final class EmptyEquality implements ValueSpec {
    public static final EmptyEquality INSTANCE = new EmptyEquality();

    @Override
    public final boolean equals(Object object) {
        if (object == this) {
            return true;
        }
        if (!(object instanceof EmptyEquality)) {
            return false;
        }
        object.getClass();
        // Each comparison is of null with null, so any EmptyEquality compares equal.
        return Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null) && Objects.equals(null, null);
    }

    @Override
    public final int hashCode() {
        Boolean bl = Boolean.FALSE;
        // The array never varies, so every instance hashes alike.
        return Arrays.hashCode(new Object[]{bl, bl, null, bl, bl, null, null, null, null});
    }
}
