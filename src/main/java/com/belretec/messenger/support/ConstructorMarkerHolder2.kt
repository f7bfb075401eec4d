/*
 * A class whose only constructor takes a possibly null DefaultConstructorMarker; it stores no
 * state.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

internal class ConstructorMarkerHolder2(marker: DefaultConstructorMarker?)
