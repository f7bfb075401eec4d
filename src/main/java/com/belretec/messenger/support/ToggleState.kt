/*
 * Holds a flag reference starting at false, read as a Boolean by isEnabled, plus a shared default
 * holding IntValueHolder(0).
 */
package com.belretec.messenger.support

class ToggleState : EmptyMarker5 {

    val flag: LazyRef = LazyRefs.create(false)

    val isEnabled: Boolean get() = flag.value as Boolean

    companion object Companion {
        @JvmField
        val DEFAULT_STATE: LazyRef = LazyRefs.create(IntValueHolder(0))
    }
}
