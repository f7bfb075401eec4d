/*
 * Holds no state, and the constructor discards the marker it receives.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

class DefaultArgsMarker(marker: DefaultConstructorMarker?)
