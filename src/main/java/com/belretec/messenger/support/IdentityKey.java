/*
 * Pairs a TargetRef, compared by reference, with an int slot to form a hash key.
 */
package com.belretec.messenger.support;

public final class IdentityKey {
    public final TargetRef target;
    public final int slot;

    public IdentityKey(TargetRef ref, int num) {
        this.target = ref;
        this.slot = num;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof IdentityKey)) return false;
        IdentityKey other = (IdentityKey) o;
        // Equal but distinct TargetRef objects give keys that are not equal.
        return this.target == other.target && this.slot == other.slot;
    }

    @Override
    public final int hashCode() {
        // Example: identity hash 2 with slot 3 gives 2*65535+3 = 131073. Larger values wrap on int
        // overflow.
        return System.identityHashCode(this.target) * 65535 + this.slot;
    }
}
