/*
 * Finds a plugin by id and sets geofencing user consent through it. It suspends until the callback
 * resumes, and logs any returned error as a warning.
 */
package com.belretec.messenger.support

import com.mapbox.common.geofencing.GeofencingError
import com.mapbox.maps.MapboxLogger
import kotlinx.coroutines.suspendCancellableCoroutine

suspend fun MapHolder.setUserConsent(id: String, source: ConsentSource) {
    // An unknown id returns without setting or logging anything.
    val plugin = pluginRegistry.getPlugin(id) ?: return

    // A plugin instance that isn't a ConsentPlugin makes the cast throw.
    val message: GeofencingError? = suspendCancellableCoroutine {
        (plugin.instance() as ConsentPlugin).geofencing.setUserConsent(source.value, ContinuationCallback(it))
    }

    // A null result produces no log.
    message?.let {
        MapboxLogger.logW("GeofencingConsent", "Unable to set user consent: ${it.type}")
    }
}
