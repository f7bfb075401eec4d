/*
 * Runs a block with a receiver as a small two-step state machine. The first resume invokes the
 * block with this as its continuation, the second returns the delivered result, and any later
 * resume throws.
 */
package com.belretec.messenger.support

import kotlin.coroutines.Continuation

class BuilderContinuation(completion: Continuation<Any?>, block: Function2<Any?, Continuation<Any?>, Any?>, receiver: Any?) : SuspendLambdaBase(completion) {

    private var label = 0

    private val receiver: Any? = receiver
    private val block: Function2<Any?, Continuation<Any?>, Any?> = block
    override fun invokeSuspend(result: Any?): Any? {
        return when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                // If the block suspends, its marker goes back to the caller and the real value
                // arrives at label 1.
                return block.invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.throwOnFailure()
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }

}
