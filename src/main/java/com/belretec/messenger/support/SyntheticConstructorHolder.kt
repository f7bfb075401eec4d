/*
 * Declares an empty class whose only constructor takes a nullable DefaultConstructorMarker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class SyntheticConstructorHolder(marker: DefaultConstructorMarker?)
