/*
 * A static bridge, through @JvmStatic, from node-emitting code to Compose's Updater.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater

/** Writes a value into the node being emitted when it is new or changed (Compose's Updater.set). */
object NodeUpdater {
    @JvmStatic
    fun <T, V> set(composer: Composer, value: V, block: T.(V) -> Unit) {
        // Updater only wraps the composer; set compares value with the composer's remembered value
        // and schedules block only when it is inserting or the value differs.
        Updater<T>(composer).set(value, block)
    }
}
