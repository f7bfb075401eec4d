package com.belretec.messenger.support

/**
 * The private constructor makes DEFAULT the only instance.
 */
class AnonymousIdentity private constructor() : IdentifyType() {
    companion object {
        val DEFAULT: AnonymousIdentity = AnonymousIdentity()
    }
}
