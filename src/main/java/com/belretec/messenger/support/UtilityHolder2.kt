/*
 * Declares a class with no members whose constructor takes a nullable marker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class UtilityHolder2(marker: DefaultConstructorMarker?)
