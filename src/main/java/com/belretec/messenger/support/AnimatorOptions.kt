/*
 * @JvmField exposes targets to Java as a public field with no getter.
 */
package com.belretec.messenger.support

/** The values a camera animator runs through, in order. */
class AnimatorOptions(vararg targets: Any?) {
    @JvmField
    val targets: Array<out Any?> = targets
}
