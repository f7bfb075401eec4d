/*
 * Wraps one possibly null string as a key with value-based equality; EMPTY holds a null value.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Intrinsics;
import java.util.Arrays;

public final class StringKey implements EmptyMarker8 {
    public static final StringKey EMPTY = new StringKey(null);
    public final String value;

    public StringKey(String str) {
        this.value = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringKey)) {
            return false;
        }
        StringKey stringKey = (StringKey) obj;
        // Intrinsics.areEqual is null-safe, so any two keys wrapping null, EMPTY included, are
        // equal.
        return Intrinsics.areEqual(this.value, stringKey.value);
    }

    @Override
    public final int hashCode() {
        // Arrays.hashCode of a one-element array gives 31 plus the string's hash, or 31 for a null
        // value such as EMPTY.
        return Arrays.hashCode(new Object[]{this.value});
    }
}
