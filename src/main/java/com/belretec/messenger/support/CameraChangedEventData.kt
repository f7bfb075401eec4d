/*
 * Holds a Long begin value and a nullable Long end value.
 */
package com.belretec.messenger.support

data class CameraChangedEventData (
    val begin: Long,
    val end: Long?
)
