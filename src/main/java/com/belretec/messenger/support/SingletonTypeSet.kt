package com.belretec.messenger.support

import java.util.Collections

object SingletonTypeSet {
    /**
     * Returns an immutable one-element set from Collections.singleton.
     */
    @JvmStatic
    fun <T> singletonSet(element: T): Set<T> = Collections.singleton(element)
}
