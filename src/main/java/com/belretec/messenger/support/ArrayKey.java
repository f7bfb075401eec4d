/*
 * A pool key pairing an array size with an array class. The fields are mutable so one instance can
 * be refilled and reused, and dispose returns it to the pool it came from.
 */
package com.belretec.messenger.support;

public final class ArrayKey implements Disposable2 {

    public final SessionFactory pool;

    /**
     * size and arrayClass both feed equals and hashCode, so changing either while the key sits in
     * a hash-based collection would make it unfindable.
     */
    public int size;

    public Class arrayClass;

    public ArrayKey(SessionFactory sessionFactory) {
        this.pool = sessionFactory;
    }

    @Override
    public final void dispose() {
        // Returns this instance to its owning pool for reuse.
        this.pool.put(this);
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ArrayKey) {
            ArrayKey arrayKey = (ArrayKey) obj;
            if (this.size == arrayKey.size) {
                Class cls = this.arrayClass;
                // Classes are compared by identity, which for Class objects matches equals.
                if (cls == arrayKey.arrayClass) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Example: size 4 with a null class hashes to 124, since a null class adds 0 rather than
        // throwing.
        int i = this.size * 31;
        Class cls = this.arrayClass;
        return i + (cls != null ? cls.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Key{size=");
        sb.append(this.size);
        sb.append("array=");
        sb.append(this.arrayClass);
        sb.append("}");
        return sb.toString();
    }
}
