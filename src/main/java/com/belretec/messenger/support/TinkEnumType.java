/*
 * Named constants grouped by an int value, where a name can recur across groups. "TINK", "CRUNCHY"
 * and "NO_PREFIX" appear in groups 0, 1, 2 and 5, hash names share group 3 and status names share
 * group 4. No equals is defined here, so constants compare by identity: TINK_GROUP_0 differs from
 * TINK_GROUP_1, although both print "TINK".
 */
package com.belretec.messenger.support;

public final class TinkEnumType {
    public static final TinkEnumType TINK_GROUP_0 = new TinkEnumType("TINK", 0);
    public static final TinkEnumType CRUNCHY_GROUP_0 = new TinkEnumType("CRUNCHY", 0);
    public static final TinkEnumType NO_PREFIX_GROUP_0 = new TinkEnumType("NO_PREFIX", 0);
    public static final TinkEnumType TINK_GROUP_1 = new TinkEnumType("TINK", 1);
    public static final TinkEnumType CRUNCHY_GROUP_1 = new TinkEnumType("CRUNCHY", 1);
    public static final TinkEnumType NO_PREFIX_GROUP_1 = new TinkEnumType("NO_PREFIX", 1);
    public static final TinkEnumType TINK_GROUP_2 = new TinkEnumType("TINK", 2);
    public static final TinkEnumType CRUNCHY_GROUP_2 = new TinkEnumType("CRUNCHY", 2);
    public static final TinkEnumType NO_PREFIX_GROUP_2 = new TinkEnumType("NO_PREFIX", 2);
    public static final TinkEnumType SHA1 = new TinkEnumType("SHA1", 3);
    public static final TinkEnumType SHA224 = new TinkEnumType("SHA224", 3);
    public static final TinkEnumType SHA256 = new TinkEnumType("SHA256", 3);
    public static final TinkEnumType SHA384 = new TinkEnumType("SHA384", 3);
    public static final TinkEnumType SHA512 = new TinkEnumType("SHA512", 3);
    public static final TinkEnumType ENABLED = new TinkEnumType("ENABLED", 4);
    public static final TinkEnumType DISABLED = new TinkEnumType("DISABLED", 4);
    public static final TinkEnumType DESTROYED = new TinkEnumType("DESTROYED", 4);
    public static final TinkEnumType TINK_GROUP_5 = new TinkEnumType("TINK", 5);
    public static final TinkEnumType CRUNCHY_GROUP_5 = new TinkEnumType("CRUNCHY", 5);
    public static final TinkEnumType NO_PREFIX_GROUP_5 = new TinkEnumType("NO_PREFIX", 5);
    /**
     * name is the only text that toString produces, and value only separates the groups.
     */
    public final String name;
    public final int value;

    /**
     * Any int is accepted as the group, and nothing checks it against the values used by the
     * constants above.
     */
    public TinkEnumType(String str, int i) {
        this.value = i;
        this.name = str;
    }

    @Override
    public final String toString() {
        // Every branch, the default included, returns the name, so the group never changes the
        // printed string.
        switch (this.value) {
            case 0:
                return this.name;
            case 1:
                return this.name;
            case 2:
                return this.name;
            case 3:
                return this.name;
            case 4:
                return this.name;
            default:
                return this.name;
        }
    }
}
