package com.belretec.messenger.support

import androidx.compose.ui.window.SecureFlagPolicy

class PopupSettings(val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit, val dismissible: Boolean = true) {
    constructor(dismissible: Boolean = true) : this(SecureFlagPolicy.Inherit, dismissible)

    // Older three-argument form; the middle flag is ignored.
    @SerializerMarker
    constructor(securePolicy: SecureFlagPolicy, legacyFlag: Boolean, dismissible: Boolean) : this(securePolicy, dismissible)

    override fun hashCode(): Int {
        // Uses the Boolean hash values (1231 for true, 1237 for false) plus 31 times the policy
        // hash.
        return (if (this.dismissible) 1231 else 1237) + (this.securePolicy.hashCode() * 31)
    }

    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }
        if (obj !is PopupSettings) {
            return false
        }
        // Both the policy and the dismissible flag are compared, matching the fields used by
        // hashCode.
        if (this.securePolicy !== obj.securePolicy) {
            return false
        }
        return this.dismissible == obj.dismissible
    }

}
