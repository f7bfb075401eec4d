/*
 * Declares a class without members whose constructor takes a nullable DefaultConstructorMarker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class UtilityHolder5(marker: DefaultConstructorMarker?)
