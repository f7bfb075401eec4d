package com.belretec.messenger.support

import android.util.Log
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

/**
 *  Logs the outcome of applying a projection.
 *
 *  @param projection the projection that was applied.
 *  @param kind 0 handles the success value, any other value handles the error message.
 */
internal class ProjectionResultAction(
    private val projection: Projection,
    private val kind: Int
) : Expected.Action<Any?> {
    override fun run(result: Any?) {
        if (kind == 0) {
            // Success values are cast to None; any other type throws ClassCastException.
            result as None

            Log.d("MapStyleNode", "$projection projection applied")
        } else {
            // Error values must be the message string, or the cast throws.
            result as String

            Log.e(
                "MapStyleNode",
                "Error $result when applying $projection projection"
            )
        }
    }
}
