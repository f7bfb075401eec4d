package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

/**
 * The constructor takes a DefaultConstructorMarker and keeps no state from it.
 */
class ConstructorMarkerHolder3(
    marker: DefaultConstructorMarker?,
)
