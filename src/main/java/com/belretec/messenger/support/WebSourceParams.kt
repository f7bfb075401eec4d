/*
 * A value object for a registration Uri and a debug-key flag, with field-wise equality and a
 * labelled toString.
 */
package com.belretec.messenger.support

import android.net.Uri

class WebSourceParams(
    @JvmField val registrationUri: Uri,
    @JvmField val debugKeyAllowed: Boolean
) {
    override fun toString(): String {
        val sb = StringBuilder("WebSourceParams { ")
        sb.append("RegistrationUri=")
        sb.append(registrationUri)
        sb.append(", ")
        sb.append("DebugKeyAllowed=")
        val allowed = debugKeyAllowed
        return StringBuilderHelpers.appendAndClose(sb, allowed, " }")
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is WebSourceParams) {
            return false
        }
        val params = other
        return registrationUri == params.registrationUri && debugKeyAllowed == params.debugKeyAllowed
    }

    override fun hashCode(): Int {
        // 1231 and 1237 are Boolean.hashCode's values for true and false. So a Uri hashing to h
        // gives 31h+1231 when the debug key is allowed and 31h+1237 otherwise.
        return (registrationUri.hashCode() * 31) + (if (debugKeyAllowed) 1231 else 1237)
    }
}
