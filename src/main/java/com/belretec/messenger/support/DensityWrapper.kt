/*
 * Passes every density and unit conversion straight to the wrapped provider. It adds two flags and
 * a mutex that is created unlocked.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.sync.Mutex

public class DensityWrapper(@JvmField val density: DensityProvider) : DensityProvider {
    @JvmField
    var waiting: Boolean = false

    @JvmField
    var pending: Boolean = false

    @JvmField
    val mutex: Mutex = Mutex(false)

    override fun dpFromInt(value: Int): Float {
        return density.dpFromInt(value)
    }

    override fun dpFromFloat(value: Float): Float {
        return density.dpFromFloat(value)
    }

    override fun getFontScale(): Float {
        return density.getFontScale()
    }

    override fun pxFromDp(value: Float): Float {
        return density.pxFromDp(value)
    }

    override fun roundToPx(value: Long): Int {
        return density.roundToPx(value)
    }

    override fun roundToPxFromFloat(value: Float): Int {
        return density.roundToPxFromFloat(value)
    }

    /**
     * Takes the mutex and keeps it, then clears both flags; a later awaitFlushed waits here until
     * the mutex is unlocked elsewhere.
     */
    suspend fun awaitReset() {
        mutex.lock(null)
        this.waiting = false
        this.pending = false
    }

    /**
     * When both flags are clear, locks and at once unlocks the mutex, so the call suspends until
     * any current holder releases it. Either way it returns the waiting flag.
     */
    suspend fun awaitFlushed(): Boolean {
        if (!this.waiting && !this.pending) {
            mutex.lock(null)
            mutex.unlock(null)
        }
        return this.waiting
    }

    override fun toDpFromSp(value: Long): Long {
        return density.toDpFromSp(value)
    }

    override fun spFromPx(value: Long): Float {
        return density.spFromPx(value)
    }

    override fun getDensity(): Float {
        return density.getDensity()
    }

    override fun toDpFromPx(value: Long): Long {
        return density.toDpFromPx(value)
    }

    override fun pxFromSp(value: Long): Float {
        return density.pxFromSp(value)
    }

    override fun spFromDp(value: Float): Long {
        return density.spFromDp(value)
    }
}
