/*
 * Callback interface that receives each scale factor as a double.
 */
package com.belretec.messenger.support

/** Told of each scale step of a scale gesture. */
interface ScaleListener {
    fun notifyScale(scaleFactor: Double)
}
