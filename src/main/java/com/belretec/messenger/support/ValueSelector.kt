/*
 * A function object that casts its argument to ValueOwnerImpl and returns its value.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

object ValueSelector : Lambda<Any?>(1), Function1<ValueOwner, Any?> {
    override fun invoke(item: ValueOwner): Any? {
        return (item as ValueOwnerImpl).value
    }
}
