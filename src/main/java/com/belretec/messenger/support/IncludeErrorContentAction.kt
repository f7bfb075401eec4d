/*
 * Coroutine body that renders a VerificationStatus into the host fragment's error-content include.
 * invoke casts its first argument to VerificationStatus and builds a fresh instance through
 * create, which stores that value in input, then runs invokeSuspend. invokeSuspend calls
 * ResultUtils.throwOnFailure on the result and requires the fragment's binding to be non-null,
 * otherwise checkNotNull throws. It then passes the included view holder and the status to
 * DimensionResources.bindVerificationStatus.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation
import kotlin.jvm.functions.Function2

class IncludeErrorContentAction(val host: ArticleDetailsFragment, completion: Continuation<Any?>?) : SuspendLambdaBase(2, completion), Function2<Any?, Any?, Any?> {
    var input : Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val action = IncludeErrorContentAction(host, completion as Continuation<Any?>)
        action.input = value
        return action
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as VerificationStatus, p2 as Continuation<*>) as IncludeErrorContentAction).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultUtils.throwOnFailure(result)
        val status = this.input as VerificationStatus
        val binding = host.binding
        checkNotNull(binding)
        val errorContent = binding.includeErrorContent as ViewBindingHolder
        DimensionResources.bindVerificationStatus(errorContent, status)
        return Unit
    }
}
