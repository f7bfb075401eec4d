package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

// Holder whose only constructor takes the synthetic default-constructor marker.
class ConstructorMarker(marker: DefaultConstructorMarker?)
