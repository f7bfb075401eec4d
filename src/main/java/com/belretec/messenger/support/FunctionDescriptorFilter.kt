/*
 * Predicate that casts its argument to `DescriptorNode` and reports whether it is a
 * `FunctionDescriptor2`.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

object FunctionDescriptorFilter : LambdaBase<Any?>(
    arity = 1
), (Any?) -> Boolean {
    override fun invoke(p1: Any?): Boolean {
        val y = p1 as DescriptorNode
        return y is FunctionDescriptor2
    }
}
