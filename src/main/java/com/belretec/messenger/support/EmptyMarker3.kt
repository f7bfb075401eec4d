/*
 * Stateless RelativeTime subclass reached through one shared instance field.
 */
package com.belretec.messenger.support

class EmptyMarker3 : RelativeTime() {
    companion object {
        @JvmField
        val instance :EmptyMarker3 = EmptyMarker3()
    }
}
