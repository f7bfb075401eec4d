/*
 * Holds a key and a value string as a message with two fields, numbered 1 and 2 in the calls to
 * the rZ writer. a() writes the fields and c() sums their sizes using the same null-or-empty test,
 * so both agree on which fields are present. equals and hashCode compare both strings null-safely,
 * and d() and f() both go through clone().
 */
package com.belretec.messenger.support;

public final class KeyValueMessage extends BaseMessage implements Cloneable {
    public final String key;
    public final String value;
    public static volatile KeyValueMessage[] EMPTY_ARRAYS;

    public KeyValueMessage() {
        this.key = "";
        this.value = "";
        this.cachedSize = -1;
    }

    @Override
    public final void a(rZ codedOutputStream) {
        String str = this.key;
        // A field is written only when its string is non-null and non-empty; c() applies the
        // identical test so the size it reports covers exactly the fields written here.
        if (str != null && !str.equals("")) {
            codedOutputStream.d(1, this.key);
        }
        String str2 = this.value;
        if (str2 != null && !str2.equals("")) {
            codedOutputStream.d(2, this.value);
        }
    }

    @Override
    public final int c() {
        int c = 0;
        String str = this.key;
        if (str != null && !str.equals("")) {
            c += rZ.h(1, this.key);
        }
        String str2 = this.value;
        return (str2 == null || str2.equals("")) ? c : c + rZ.h(2, this.value);
    }

    @Override
    public final s53 d() {
        return (KeyValueMessage) clone();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof KeyValueMessage)) {
            return false;
        }
        KeyValueMessage keyValueMessage = (KeyValueMessage) obj;
        String str = this.key;
        // Two nulls count as equal; null against a non-null string does not.
        if (str == null) {
            if (keyValueMessage.key != null) {
                return false;
            }
        } else if (!str.equals(keyValueMessage.key)) {
            return false;
        }
        String str2 = this.value;
        if (str2 == null) {
            if (keyValueMessage.value != null) {
                return false;
            }
        } else if (!str2.equals(keyValueMessage.value)) {
            return false;
        }
        return true;
    }

    @Override
    public final BaseMessage f() {
        return (KeyValueMessage) clone();
    }

    @Override
    public final int hashCode() {
        // Computes ((h + 527) * 31 + k) * 31 + v, then * 31, with h the class-name hash and k, v
        // the key and value hashes (0 when null); for h = 1, k = 2, v = 3 that gives 16370, 507473
        // and finally 15731663, wrapping on int overflow.
        int name = (getClass().getName().hashCode() + 527) * 31;
        String str = this.key;
        int i = 0;
        int hashCode = (name + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.value;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return (hashCode + i) * 31;
    }

    @Override
    public final Object clone() {
        // CloneNotSupportedException is rethrown as AssertionError, so callers of clone(), d() and
        // f() face no checked exception.
        try {
            KeyValueMessage keyValueMessage = (KeyValueMessage) super.f();
            return keyValueMessage;
        } catch (CloneNotSupportedException e) {
            throw new AssertionError(e);
        }
    }
}
