/*
 * Runs the owner session's LoadAction as a coroutine body. The body is a two-state machine held in
 * label, so that the same invokeSuspend call handles both the first start and a later resume after
 * the action suspends.
 */
package com.belretec.messenger.support

class LoadCoroutine(private val owner: Loader.Session, completion: SuspendContinuation<Any?>?) : SuspendLambdaBase(2, completion),
    Function2<CoroutineScopeHandle, SuspendContinuation<Any?>, Any?> {
    // 0 = not started yet, 1 = the action has been started and may have suspended
    private var label = 0

    /**
     * Each invocation builds a fresh instance through create and starts it with Unit, so state in
     * label is never shared between runs.
     */
    override fun invoke(p1: CoroutineScopeHandle, p2: SuspendContinuation<Any?>): Any? {
        return (create(p1, p2) as LoadCoroutine).invokeSuspend(
            Unit
        )
    }

    override fun create(value: Any?, completion: SuspendContinuation<*>): SuspendContinuation<*> {
        return LoadCoroutine(owner, completion as SuspendContinuation<Any?>)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var outcome = result
        // A resume lands here. Label 1 means the action already ran, so its result is returned
        // once any failure has been rethrown.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(outcome)
        } else {
            ResultChecks.throwOnFailure(outcome)
            val action: LoadAction = owner.action
            // Label is set before execute so that a resume after suspension takes the label-1
            // branch instead of running the action again.
            label = 1
            outcome = action.execute(this)
            // COROUTINE_SUSPENDED is handed back unchanged so the caller knows the result will
            // come later through a resume.
            if (outcome === suspended) {
                return suspended
            }
        }
        return outcome
    }
}
