/*
 * Declares a member-less class whose only constructor takes a nullable `DefaultConstructorMarker`.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class UtilityHolder4(marker: DefaultConstructorMarker?)
