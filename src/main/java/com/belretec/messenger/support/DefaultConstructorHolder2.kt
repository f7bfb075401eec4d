/*
 * Declares a class whose only constructor takes a default-constructor marker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultConstructorHolder2(marker: DefaultConstructorMarker?)
