/*
 * Stores remembered in the current slot, then schedules block to run on the current node with
 * keyHash when the composer applies its changes.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer

/** The body of Updater.set for the composite key hash, once the caller has seen that it changed. */
object CompositeKeyUpdater {
    @JvmStatic
    fun <T> update(remembered: Int, composer: Composer, keyHash: Int, block: T.(Int) -> Unit) {
        composer.updateRememberedValue(remembered)
        composer.apply(keyHash, block)
    }
}
