/*
 * Resolver that ignores its object and name and always answers with a fresh ResolveResult(null,
 * true, 2).
 */
package com.belretec.messenger.support;

public final class DefaultResolver extends NamedResolverBase {
    public DefaultResolver(String packageFqName, Lockable storageManager) {
        super(packageFqName, storageManager);
    }

    @Override // com.belretec.messenger.support.NamedResolverBase
    public final ResolveResult resolve(Object obj, String name) {
        return new ResolveResult(null, true, 2);
    }
}
