/*
 * Holds no state; its constructor takes a nullable DefaultConstructorMarker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class EmptyMarker9(marker: DefaultConstructorMarker?)
