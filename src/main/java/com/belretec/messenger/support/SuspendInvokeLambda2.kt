/*
 * Collects a click-action flow into a collector as a suspendable two-step body, then disposes the
 * optional disposer once collection ends, whether it finished at once or after a resume.
 */
package com.belretec.messenger.support

class SuspendInvokeLambda2(
    @JvmField val source: ClickAction,
    @JvmField val collector: ActionCollector,
    @JvmField val disposer: Disposer?,
    completion: ResumeHandle?
) : SuspendBlock(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * 0 before starting and 1 once collection has begun; any other value means resume came before
     * invoke.
     */
    @JvmField
    var step = 0

    override fun create(value: Any?, completion: ResumeHandle?): ResumeHandle {
        return SuspendInvokeLambda2(source, collector, disposer, completion)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        // Each invoke builds a fresh instance, so runs never share a step.
        return (create(scope as LaunchScope?, completion as ResumeHandle?) as SuspendInvokeLambda2).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (this.step) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                this.step = 1
                if ((this.source as ClickActionFlow).collect(this.collector, this) === suspended) {
                    // Returning the marker leaves step at 1, so the later resume goes straight to
                    // disposal.
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        val disposer = this.disposer
        if (disposer != null) {
            disposer.dispose()
        }
        return Unit
    }
}
