/*
 * Wraps Compose's Updater behind a static method, so a caller passes the composer, the value and a
 * setter block in one call.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Node property writes of the emitted layout nodes. */
object StaticUtils {
    /** Sets one property of the node being emitted when it is new or changed (Compose's Updater.set). */
    @JvmStatic
    fun <T, V> setNodeProperty(composer: Composer, value: V, block: T.(V) -> Unit) {
        Updater<T>(composer).set(value, block)
    }
}
