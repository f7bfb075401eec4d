/*
 * Coroutine body that runs the transformable's gesture block in the given scope while the state's
 * inProgress flag is true. The flag is reset to false on every exit: normal completion, a failure
 * thrown by the block, or a failure delivered on resume. The gesture scope arrives through create
 * and stays in a field until the first invokeSuspend reads it.
 */
package com.belretec.messenger.support

internal class TransformGestureFunction(
    val state: TransformProgressState,
    val transformable: androidx.compose.foundation.gestures.e,
    completion: CoroutineContinuation?
) : SuspendingLambda(2, completion), Function2<TransformGestureScope, CoroutineContinuation, Any?> {
    var label: Int = 0
    var scope: Any? = null

    override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
        val transformGestureFunction = TransformGestureFunction(this.state, this.transformable, completion)
        transformGestureFunction.scope = value
        return transformGestureFunction
    }

    public override fun invoke(p1: TransformGestureScope, p2: CoroutineContinuation): Any? {
        return (this.create(p1, p2) as TransformGestureFunction).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        when (this.label) {
            0 -> {
                ResultSupport.throwIfFailure(result)
                val gestureScope = this.scope as TransformGestureScope
                // The flag is set before the block starts, so observers see the gesture as in
                // progress even while the block is suspended.
                this.state.inProgress.setValue(true)
                try {
                    // The label is set before the call, so a resume after suspension enters the
                    // label 1 branch instead of restarting the block.
                    this.label = 1
                    if (this.transformable.invoke(gestureScope, this) === suspended) {
                        return suspended
                    }
                } catch (e: Throwable) {
                    this.state.inProgress.setValue(false)
                    throw e
                }
            }
            1 -> {
                try {
                    // A failure delivered on resume is rethrown only after the flag has been
                    // cleared.
                    ResultSupport.throwIfFailure(result)
                } catch (e: Throwable) {
                    this.state.inProgress.setValue(false)
                    throw e
                }
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        this.state.inProgress.setValue(false)
        return Unit
    }
}
