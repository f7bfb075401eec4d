package com.belretec.messenger.support

import kotlin.reflect.KClass

/**
 * Turns Java classes into their Kotlin class references, for display names.
 */
object ClassNames {
    @JvmField
    val factory = Factory()

    class Factory {
        fun kotlinClass(javaClass: Class<*>): KClass<*> = javaClass.kotlin
    }
}

/**
 * The class's simple name; null for an anonymous class.
 */
fun KClass<*>.displayName(): String? = simpleName
