/*
 * Declares a class whose only constructor ignores its nullable marker argument.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class ConstructorMarkerStub(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
