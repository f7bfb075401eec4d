/*
 * Runs a suspendable step that reads the current value of stateFlow, emits it wrapped to collector
 * and clears it, then emits a fresh StateValue built from timeout and stores it in stateFlow.
 * label and savedValue carry progress across suspensions: label 1 resumes after the first
 * emission, label 2 after the second. With a null collector nothing is emitted, and only the clear
 * and the store happen.
 */
package com.belretec.messenger.support

import androidx.compose.material3.TextFieldColors

class StateRefreshContinuation(
    @JvmField val stateFlow: ConsentSource,
    @JvmField val timeout: Long,
    @JvmField val collector: TextFieldColors?,
    continuation: Continuation<Any?>?
) : SuspendLambdaBase(2, continuation), Function2<CoroutineScope3, Continuation<Any?>?, Any?> {

    @JvmField
    var savedValue: Any? = null

    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance with the same fields and the given completion; the value argument is
     * ignored.
     */
    override fun create(value: Any?, completion: Continuation<*>?): Continuation<Unit> {
        return StateRefreshContinuation(
            stateFlow, timeout, collector, completion as Continuation<Any?>?
        )

    }

    override fun invoke(p1: CoroutineScope3, p2: Continuation<Any?>?): Any? {
        return (create(p1, p2) as StateRefreshContinuation).invokeSuspend(Unit)
    }

    override fun invokeSuspend(o: Any?): Any? {
        val suspended = CoroutineSignal.COROUTINE_SUSPENDED
        val collector = this.collector
        val stateFlow = this.stateFlow
        // label tells which emission is being resumed
        when (label) {
            0 -> {
                throwOnFailure(o)
                val flowFormStateChange = stateFlow.value as StateValue?
                if (flowFormStateChange != null) {
                    val flowButtonState = DelegatingHolder(flowFormStateChange)
                    if (collector != null) {
                        // The source is saved because resumption at label 1 reads it from
                        // savedValue to clear it.
                        savedValue = stateFlow
                        label = 1
                        if ((collector as TextFieldColorsImpl).emit(flowButtonState, this) === suspended) {
                            return suspended
                        }
                    }
                    stateFlow.value = null // clear the previous value
                }
            }

            1 -> {
                val cleared = savedValue as ConsentSource
                throwOnFailure(o)
                cleared.value = null
            }

            2 -> {
                val value = savedValue as StateValue
                throwOnFailure(o)
                stateFlow.value = value
                return Unit
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Reached when there was no previous value, or after it was emitted and cleared.
        val value = StateValue(timeout, null)
        if (collector != null) {
            savedValue = value
            label = 2
            if ((collector as TextFieldColorsImpl).emit(value, this) === suspended) {
                return suspended
            }
        }
        stateFlow.value = value
        return Unit

    }
}
