/*
 * Registers the calling emission scope as a compass listener, then suspends until its channel
 * closes. The sensor manager is touched only when no listener exists yet, registering the primary
 * sensor or, if that is null, both fallback sensors, each at a 100000 microsecond sampling period.
 */
package com.belretec.messenger.support

import android.hardware.Sensor
import android.hardware.SensorManager

suspend fun EmissionScope<*>.subscribeToCompass(
    sensorSource: SensorSource
) {
    val listener = CompassChannelListener(this)
    val compass = sensorSource.compass
    val listeners = compass.listeners
    // Sensors are registered only when the first listener arrives
    if (listeners.isEmpty()) {
        val primary: Sensor? = compass.primarySensor
        val manager: SensorManager = compass.sensorManager
        if (primary != null) {
            manager.registerListener(compass, primary, 100000)
        } else {
            manager.registerListener(compass, compass.firstFallbackSensor, 100000)
            manager.registerListener(compass, compass.secondFallbackSensor, 100000)
        }
    }
    // Added after the empty check, so that check sees the list as it was before this subscriber.
    listeners.add(listener)
    ChannelHelpers.awaitClosing(
        this,
        ProposalRequest(
            20,
            sensorSource,
            listener
        )
    )
}
