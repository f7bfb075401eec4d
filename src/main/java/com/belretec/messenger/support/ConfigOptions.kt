/*
 * Holds two nullable options and two flags; DEFAULT leaves both options null and both flags false.
 */
package com.belretec.messenger.support


class ConfigOptions(
    val first: NullabilityKind?,
    val second: SecondaryOption?,
    val enabledFlag: Boolean,
    val optionalFlag: Boolean = false
) {
    companion object {
        @JvmField
        val DEFAULT = ConfigOptions(null, null, false)
    }
}
