/*
 * Holds a descriptor resolver and a class finder, together with a concurrent map shared for
 * caching.
 */
package com.belretec.messenger.support

import java.util.concurrent.ConcurrentHashMap

class ClassResolverCache(
    val resolver: DescriptorResolver,
    val kotlinClassFinder: ClassLoaderClassFinder
) {
    val cache = ConcurrentHashMap<Any?, Any?>()

}
