/*
 * Holds one static ScopeProvider, created once at class load from ConstantSupplier.SCOPE_FACTORY.
 */
package com.belretec.messenger.support;

public abstract class ApplicationScopeHolder {
    public static final ScopeProvider sharedScope;
    
    static {
        sharedScope = new ScopeProvider(ConstantSupplier.SCOPE_FACTORY);
    }
}
