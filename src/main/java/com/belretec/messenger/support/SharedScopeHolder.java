/*
 * Holds one lazily created shared value built from scope defaults.
 */
package com.belretec.messenger.support;

public abstract class SharedScopeHolder {
    public static final Lazy sharedScope = LazyFactory.create(ScopeDefaults.INSTANCE);
}
