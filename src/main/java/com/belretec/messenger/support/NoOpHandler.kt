/*
 * Single-argument function that ignores its item context and always returns null; the companion's
 * init creates one instance and discards it.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

internal class NoOpHandler(
    arity: Int,
) : Lambda<Any?>(arity), (ItemContext) -> Any? {
    override fun invoke(p1: ItemContext): Any? {
        return null
    }

    companion object {
        init {
            NoOpHandler(1)
        }
    }
}
