/*
 * Glide Key pairing the app-version key with a night-mode int; the digest, equality and hash all
 * use both.
 */
package com.belretec.messenger.support

import com.bumptech.glide.load.Key
import java.nio.ByteBuffer
import java.security.MessageDigest

/**
 * Cache signature of a resource image: the night-mode bits of the configuration's uiMode and the
 * app-version key, so a cached image is not reused after an update or a day/night change.
 */
class UiModeSignature(private val nightMode: Int, private val applicationVersion: Key) : Key {
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        applicationVersion.updateDiskCacheKey(messageDigest)
        // Appends nightMode as four big-endian bytes after the version key's digest input.
        messageDigest.update(ByteBuffer.allocate(4).putInt(nightMode).array())
    }

    override fun equals(other: Any?): Boolean =
        other is UiModeSignature && nightMode == other.nightMode && applicationVersion == other.applicationVersion

    /**
     * For example, a version hash of 10 with nightMode 32 gives 342.
     */
    override fun hashCode(): Int = applicationVersion.hashCode() * 31 + nightMode
}
