/*
 * Base for suspend lambdas that are both a continuation and a function of fixed arity; toString
 * picks the lambda rendering only while completion is null.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

public abstract class SuspendLambdaBase public constructor(
    override val arity: Int,
    completion: Continuation<Any?>?
) : ContinuationBase(completion), FunctionBase<Any?> {
    /**
     * Leaves completion null, so toString renders the lambda.
     */
    public constructor(arity: Int) : this(arity, null)

    override fun toString(): String =
        if (completion == null)
            Reflection.renderLambdaToString(this) // this is lambda
        else
            super.toString() // this is continuation
}
