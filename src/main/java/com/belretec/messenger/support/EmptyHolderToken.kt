/*
 * Declares a stateless class whose constructor takes and ignores a nullable marker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyHolderToken(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
