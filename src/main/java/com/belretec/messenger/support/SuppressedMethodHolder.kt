/*
 * Searches Throwable's public methods once, when the object initializes, for an addSuppressed that
 * takes exactly one Throwable; the first match, or null, is kept.
 */
package com.belretec.messenger.support

import java.lang.reflect.Method

/**
 * Throwable.addSuppressed looked up once by reflection; null where the runtime lacks it, in which
 * case SuppressedExceptionAdder drops the suppression.
 */
object SuppressedMethodHolder {
    @JvmField
    val method: Method? = Throwable::class.java.methods.find {
        it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
    }
}
