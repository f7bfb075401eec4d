/*
 * Wraps Item.value() as a one-argument Kotlin function, with one shared instance created with
 * arity 1.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import kotlin.jvm.functions.Function1

class ItemValueFunction(arity: Int) : Lambda<Any?>(arity), Function1<Item, Any?> {
    override fun invoke(item: Item): Any? = item.value()

    companion object {
        @JvmField
        val instance = ItemValueFunction(1)
    }
}
