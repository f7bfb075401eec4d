/*
 * Base for types built from an Android Path; the companion's init loads the native graphics path
 * library when the class is first initialized.
 */
package com.belretec.messenger.support

import android.graphics.Path

abstract class ConicPath(
    path: Path,
    conicEvaluation: ConicMode = ConicMode.AsQuadratics,
    tolerance: Float = 0.25f
) {
    companion object {
        init {
            System.loadLibrary("androidx.graphics.path")
        }
    }
}
