package com.belretec.messenger.support

/**
 * A listener registered with a [DoubleValueBroadcaster] for the double values it passes on.
 */
interface DoubleValueListener
