/*
 * A sealed base whose instances print and hash by their class's simple name.
 */
package com.belretec.messenger.support

public sealed class TypeNamedObject {
    final override fun hashCode(): Int {
        return toString().hashCode()
    }

    final override fun toString(): String {
        return javaClass.kotlin.simpleName!!
    }
}
