/*
 * Has a single constructor that accepts an unused DefaultConstructorMarker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class MarkerHolder(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
