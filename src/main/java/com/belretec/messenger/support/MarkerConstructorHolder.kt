/*
 * Declares a class whose only constructor takes, and ignores, a nullable DefaultConstructorMarker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class MarkerConstructorHolder(marker: DefaultConstructorMarker?)
