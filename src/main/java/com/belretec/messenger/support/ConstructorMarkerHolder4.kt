/*
 * Declares an empty class whose constructor accepts a nullable DefaultConstructorMarker and
 * ignores it.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerHolder4(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
