package com.belretec.messenger.support

/** Markers JsonPathBuilder keeps in its node stack. */
object PathMarkers {
    /** Stands in a slot whose node was removed; the path skips it. */
    @JvmField
    val placeholder: Any = Any()
}
