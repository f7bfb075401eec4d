/*
 * Wraps names longer than one character as "L" + name + ";"; single characters pass unchanged.
 */
package com.belretec.messenger.support

object DescriptorNameMapper : Function1<String, String> {
    override fun invoke(baseName: String): String =
        if (baseName.length > 1) "L$baseName;" else baseName
}
