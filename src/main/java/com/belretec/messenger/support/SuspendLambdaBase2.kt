/*
 * Base for suspend lambdas that reports a fixed arity. When it has no completion, it renders
 * itself as a lambda through ReflectionSupport.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation

abstract class SuspendLambdaBase2(private val arity: Int, continuation: Continuation<Any?>?) :
    ContinuationBase(continuation), ArityFunction {

    constructor(arity: Int) : this(arity, null)

    override fun getArity(): Int {
        return arity
    }

    override fun toString(): String {
        // When a completion is set, the continuation's own toString is used instead.
        if (completion != null) {
            return super.toString()
        }
        return ReflectionSupport.factory.renderLambdaToString(this)
    }
}
