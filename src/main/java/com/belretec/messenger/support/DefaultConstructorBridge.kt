package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

// Stateless class that is only created through its marker constructor.
internal class DefaultConstructorBridge(@Suppress("UNUSED_PARAMETER") marker: DefaultConstructorMarker?)
