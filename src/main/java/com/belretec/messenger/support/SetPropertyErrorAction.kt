/*
 * Expected.Action that reports a failed style property write as an error through MapboxLogger,
 * with a tag and message chosen by kind.
 */
package com.belretec.messenger.support

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.Value
import com.mapbox.maps.MapboxLogger

/** Logs a failed property update; [kind] 0 is atmosphere, 1 is rain, anything else is snow. */
class SetPropertyErrorAction(
    private val name: String,
    private val value: Value,
    private val error: String,
    private val kind: Int
) : Expected.Action<String> {
    /**
     * The argument passed to run is ignored; the message uses only the property name, value and
     * error given at construction.
     */
    override fun run(it: String) {
        when (kind) {
            0 -> MapboxLogger.logE(
                "AtmosphereStateApplier",
                "Failed to set atmosphere property $name as $value: $error"
            )
            1 -> MapboxLogger.logE("RainStateApplier", "Failed to set rain property $name as $value: $error")
            else -> MapboxLogger.logE("SnowStateApplier", "Failed to set snow property $name as $value: $error")
        }
    }
}
