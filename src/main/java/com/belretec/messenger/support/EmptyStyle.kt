/*
 * Shared StyleVariant that adds no members; the private constructor leaves Empty as its only
 * instance.
 */
package com.belretec.messenger.support

class EmptyStyle private constructor() : StyleVariant() {
    companion object {
        @JvmField
        val Empty: EmptyStyle = EmptyStyle()
    }
}
