/*
 * A continuation body that rethrows a failed result; otherwise it returns the resumed value
 * unchanged.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation

@Suppress("UNCHECKED_CAST")
public class ImmediateResultContinuation(resultContinuation: Continuation<*>?) : RestrictedContinuationBase(resultContinuation as Continuation<Any?>) {
    public override fun invokeSuspend(result: Any?): Any? {
        CoreUtils.throwOnFailure(result);
        return result;
    }
}
