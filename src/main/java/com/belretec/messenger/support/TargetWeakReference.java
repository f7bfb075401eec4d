/*
 * Weak reference to a CachedResource, enqueued on the given ReferenceQueue once the referent is
 * cleared. It keeps the key and the cacheable flag and may also hold the resource strongly.
 */
package com.belretec.messenger.support;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public final class TargetWeakReference extends WeakReference<CachedResource> {
    public final boolean isMemoryCacheable;
    public final ResourceKey key;
    public ResourceHandle resourceListener;

    public TargetWeakReference(ResourceKey resourceKey, CachedResource cachedResource, ReferenceQueue referenceQueue, boolean keepResource) {
        super(cachedResource, referenceQueue);
        NullChecks.requireNonNull(resourceKey, "Argument must not be null");
        this.key = resourceKey;
        ResourceHandle resource;
        // The resource handle is held only when the resource is cacheable and keepResource is
        // true; otherwise resourceListener starts as null.
        if (cachedResource.cacheable && keepResource) {
            resource = cachedResource.resource;
            NullChecks.requireNonNull(resource, "Argument must not be null");
        } else {
            resource = null;
        }
        this.resourceListener = resource;
        this.isMemoryCacheable = cachedResource.cacheable;
    }
}
