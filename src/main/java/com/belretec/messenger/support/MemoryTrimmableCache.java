/*
 * Extends BaseLruCache with per-entry weights from CacheEntry.getSize(), a hook c() that passes
 * each non-null entry to the owner when one is set, and trimToLevel, which turns a numeric level
 * into a call to e().
 */
package com.belretec.messenger.support;

public class MemoryTrimmableCache extends BaseLruCache implements MemoryTrimmable {
    public CacheOwner owner;

    public MemoryTrimmableCache(long j) {
        super(j);
    }

    @Override
    public final int b(Object obj) {
        CacheEntry cacheEntry = (CacheEntry) obj;
        // A null entry counts as weight 1.
        if (cacheEntry == null) {
            return 1;
        }
        return cacheEntry.getSize();
    }

    @Override
    public final void c(Object obj, Object obj2) {
        SignatureKey signatureKey = (SignatureKey) obj;
        CacheEntry cacheEntry = (CacheEntry) obj2;
        CacheOwner cacheOwner = this.owner;
        if (cacheOwner != null && cacheEntry != null) {
            cacheOwner.e.c(cacheEntry, true);
        }
    }

    public final void trimToLevel(int i) {
        // Levels of 40 and above call e(0); 20 to 39, or exactly 15, call e with half of b read
        // under the lock, so b = 1001 gives e(500); any other level does nothing.
        if (i >= 40) {
            e(0L);
        } else if (i >= 20 || i == 15) {
            long j;
            synchronized (this) {
                j = this.b;
            }
            e(j / 2);
        }
    }
}
