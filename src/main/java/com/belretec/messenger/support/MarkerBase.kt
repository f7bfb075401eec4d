/*
 * An abstract base whose only constructor takes an unused DefaultConstructorMarker.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

public abstract class MarkerBase(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
