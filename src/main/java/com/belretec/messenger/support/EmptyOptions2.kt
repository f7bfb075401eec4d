/*
 * Adds only a shared DEFAULT instance, created with enabled false.
 */
package com.belretec.messenger.support

class EmptyOptions2(enabled: Boolean) : OptionsBase(enabled) {
    companion object {
        @JvmField
        val DEFAULT = EmptyOptions2(false)
    }
}
