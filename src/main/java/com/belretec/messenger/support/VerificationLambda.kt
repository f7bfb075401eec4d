/*
 * Runs as a coroutine body that stores the view model's current verification state. invoke creates
 * a fresh instance for the continuation and runs it with Unit, so the body finishes in one step
 * without suspending.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

internal class VerificationLambda(val viewModel: IdentityVerifier, completion: Continuation<Any>?) : SuspendLambdaBase(2, completion), Function2<CoroutineScope, Continuation<Unit>?, Any> {
    override fun create(obj: Any?, continuation: Continuation<*>): Continuation<Unit> {
        return VerificationLambda(viewModel, continuation as Continuation<Any>)
    }
    override fun invoke(coroutineScope: CoroutineScope, continuation: Continuation<Unit>?): Any {
        return (create(coroutineScope, continuation) as VerificationLambda).invokeSuspend(Unit)
    }
    override fun invokeSuspend(result: Any): Any {
        // Rethrows if the resumed result carries a failure.
        ResultUtils.throwOnFailure(result)
        val vm = viewModel
        val state = vm.verificationState
        // Claimed and Verified states go to different repository saves; any other state saves
        // nothing.
        if (state is UserIdentification.Claimed) {
            vm.repository.saveUserCredentials(state)
        } else if (state is UserIdentification.Verified) {
            vm.repository.saveUserVerification(state)
        }
        return Unit
    }
}
