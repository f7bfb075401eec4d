/*
 * Runs as a one-argument suspend lambda that moves a ScrollController to `$newValue`. It stops
 * running animations, resets the controller, records the new target and classifies the request
 * with a reset marker. The controller's animation runs, and the coroutine may suspend, only when
 * the value is neither the current state nor the existing target. `label` stores where to resume.
 * Every path that completes ends with `completeSeek` on the target.
 */
package com.belretec.messenger.support

class AnimateToTargetLambda(
    @JvmField public val `$this_animateToTarget`: ScrollController,
    @JvmField public val `$newValue`: Any?,
    @JvmField public val `$target`: TargetAnimatable,
    completion: CoroutineContinuation
) : SuspendLambdaBase(1, completion), Function1<Any?, Any?> {
    /**
     * Resume point: 0 on the first run, 1 after `runAnimation` suspended. Any other value is
     * rejected in the `else` branch.
     */
    @JvmField
    public var label: Int = 0

    public override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val target = `$target`
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(`$result`)
                val controller = `$this_animateToTarget`
                controller.stopAnimations()
                controller.lastFrameTime = Long.MIN_VALUE
                controller.setFraction(0.0f)
                val currentValue = controller.currentStateHolder.value
                val newValue = `$newValue`
                val targetHolder = controller.targetStateHolder
                // Reset marker: -4 when already at the current state, -5 when already targeted, -3 otherwise
                val resetFraction = if (newValue == currentValue) {
                    -4.0f
                } else if (newValue == targetHolder.value) {
                    -5.0f
                } else {
                    -3.0f
                }
                target.updateTarget(newValue)
                target.setPlayTime(0L)
                targetHolder.value = newValue
                controller.setFraction(0.0f)
                controller.applyTargetState(newValue)
                target.setResetFraction(resetFraction)
                // Only -3 animates. For example, with current A and target B, a new value of B
                // gives -5, so the coroutine skips the animation and goes straight to
                // `completeSeek`.
                if (resetFraction == -3.0f) {
                    label = 1
                    // When `runAnimation` returns the suspension marker, the coroutine is parked
                    // with label 1. It resumes later through branch 1, which rethrows a failed
                    // result.
                    if (ScrollController.runAnimation(controller, this) === suspended) {
                        return suspended
                    }
                }
            }
            1 -> ResultChecks.throwOnFailure(`$result`)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        target.completeSeek()
        return Unit
    }

    /**
     * Copies the three captured values onto a new continuation.
     */
    public override fun create(completion: CoroutineContinuation): CoroutineContinuation {
        return AnimateToTargetLambda(`$this_animateToTarget`, `$newValue`, `$target`, completion)
    }

    public override fun invoke(p1: Any?): Any? {
        // Each call starts a fresh instance from label 0, so separate launches never share
        // progress.
        return (create(p1 as CoroutineContinuation) as AnimateToTargetLambda).invokeSuspend(Unit)
    }
}
