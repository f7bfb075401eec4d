package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * Takes a constructor marker and keeps no state.
 */
class ConstructorMarkerHolder(marker: DefaultConstructorMarker?)
