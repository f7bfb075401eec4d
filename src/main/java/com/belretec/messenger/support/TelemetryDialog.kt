/*
 * Holds a context and an optional map telemetry module, and opens links as view intents.
 */
package com.belretec.messenger.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.mapbox.maps.module.MapTelemetry

/**
 * The map's telemetry consent dialog: the context it shows in, the map's telemetry module (null when the map has
 * none) and the opening of its information link in a browser.
 */
class TelemetryDialog(
    val context: Context,
    val telemetry: MapTelemetry?,
) {
    fun openLink(link: String) {
        // NEW_TASK lets the browser start from a context that is not an activity.
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
