package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

// Has only the synthetic constructor taking a default-arguments marker.
class DefaultArgsMarker2(marker: DefaultConstructorMarker?)
