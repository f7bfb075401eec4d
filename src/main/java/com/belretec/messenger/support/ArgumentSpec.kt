/*
 * Sealed base holding an argument's type, integer bounds and optional untyped parser and
 * serializer functions.
 */
package com.belretec.messenger.support

sealed class ArgumentSpec(
    val type: ArgumentType,
    val minValue: Int = 0,
    val maxValue: Int = 0,
    val parser: Function1<*, *>? = null,
    val serializer: Function1<*, *>? = null
)
