/*
 * A light position given by a radius plus azimuthal and polar angles.
 */
package com.belretec.messenger.support

data class LightPosition(
    val radialCoordinate: Double,
    val azimuthalAngle: Double,
    val polarAngle: Double,
) {
    companion object
}
