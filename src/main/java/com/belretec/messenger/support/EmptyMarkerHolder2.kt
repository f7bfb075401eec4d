package com.belretec.messenger.support

import kotlin.jvm.internal.DefaultConstructorMarker

// Holder created only through the marker constructor.
class EmptyMarkerHolder2(marker: DefaultConstructorMarker?)
