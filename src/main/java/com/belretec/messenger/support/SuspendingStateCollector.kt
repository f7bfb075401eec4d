/*
 * Runs the step with the source's current state and the given scope.
 */
package com.belretec.messenger.support

class SuspendingStateCollector(
    val step: CoroutineStep,
    val source: StepSource
) : suspend (StepScope) -> Unit {

    override suspend fun invoke(scope: StepScope) {
        step.invoke(source.state, scope)
    }
}
