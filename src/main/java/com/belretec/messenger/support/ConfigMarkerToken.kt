/*
 * Declares a class whose only constructor takes a nullable default-constructor marker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class ConfigMarkerToken(marker: DefaultConstructorMarker?)
