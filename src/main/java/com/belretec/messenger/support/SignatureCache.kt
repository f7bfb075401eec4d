/*
 * Maps package names to Glide Keys in a ConcurrentHashMap, so threads share it without extra
 * locking.
 */
package com.belretec.messenger.support

import com.bumptech.glide.load.Key
import java.util.concurrent.ConcurrentHashMap

/** The app-version cache keys of resource images, one per package name, shared by every avatar. */
object SignatureCache {
    @JvmField
    val versionKeys: ConcurrentHashMap<String, Key> = ConcurrentHashMap()
}
