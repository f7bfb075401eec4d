/*
 * One-argument function that chooses by mode. Mode 0 resolves the argument against target. Any
 * other mode tests whether the argument is a non-root name whose direct parent equals target.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda as LambdaBase

class PredicateAdapter(val target: ContinuationClassName, val mode: Int) : LambdaBase<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(it: Any?): Any? {
        when (mode) {
            0 -> {
                return (it as Resolvable).resolveWith(target)
            }
            else -> {
                val name = it as ContinuationClassName
                return !name.isRoot() && name.parent() == target
            }
        }
    }
}
