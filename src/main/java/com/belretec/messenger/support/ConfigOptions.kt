package com.belretec.messenger.support

import com.belretec.messenger.support.NullabilityKind as PrimaryOption

class ConfigOptions(
    val first: PrimaryOption?,
    val second: SecondaryOption?,
    val enabledFlag: Boolean,
    val optionalFlag: Boolean = false
) {
    /**
     * DEFAULT leaves both options null and both flags false.
     */
    companion object {
        @JvmField
        val DEFAULT = ConfigOptions(null, null, false)
    }
}
