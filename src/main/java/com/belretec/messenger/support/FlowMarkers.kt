/*
 * NULL is a fresh Any, compared by identity, so it matches nothing but itself.
 */
package com.belretec.messenger.support

/** Marker values flow code stores in place of a real value (NULL stands for a null held in a non-null slot). */
object FlowMarkers {
    @JvmField
    val NULL: Any = Any()
}
