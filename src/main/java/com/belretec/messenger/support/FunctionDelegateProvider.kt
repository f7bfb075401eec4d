/*
 * Adapts a no-argument function into an OffsetSource. currentOffset calls the function on every
 * read and returns packedValue from the PackedOffset it yields. Equality and hash code depend only
 * on the wrapped function.
 */
package com.belretec.messenger.support

class FunctionDelegateProvider(@JvmField val function: Function0<*>) : OffsetSource, FunctionHolder {

    override fun currentOffset(): Long {
        // Throws ClassCastException if the function returns anything other than a PackedOffset.
        return (function.invoke() as PackedOffset).packedValue
    }

    override fun equals(other: Any?): Boolean {
        val isSource = other is OffsetSource
        var result = false
        // Equal only to an object that is both an OffsetSource and a FunctionHolder with an equal
        // function delegate.
        if (isSource && other is FunctionHolder) {
            val functionDelegate = other.getFunctionDelegate()
            result = function == functionDelegate
        }
        return result
    }

    override fun getFunctionDelegate(): FunctionRef {
        return function
    }

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
