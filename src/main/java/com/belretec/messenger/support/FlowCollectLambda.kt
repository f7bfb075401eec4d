/*
 * Implements a suspend lambda as a two-state machine that emits a single signal event to the
 * owner's target. A fresh instance is made per invocation, so its label starts at 0. The first run
 * emits the event and returns the suspended marker if emission suspends. A resume arrives with
 * label 1, checks the result and finishes with Unit.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

public class FlowCollectLambda(
  @JvmField public val owner: ActionHolder,
  continuation: CoroutineContinuation?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
  @JvmField public var label: Int = 0

  override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
    return FlowCollectLambda(owner, completion)
  }

  override fun invoke(scope: Any?, completion: Any?): Any? {
    return (create(scope as CoroutineScope, completion as CoroutineContinuation) as FlowCollectLambda).invokeSuspend(Unit)
  }

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineSingletonState.COROUTINE_SUSPENDED
    val state = this.label
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      CoreUtils.throwOnFailure(result)
    } else {
      CoreUtils.throwOnFailure(result)
      val holder = this.owner
      val event = SignalEvent.instance
      // The label is set to 1 before emitting, so a resume after suspension enters the completion
      // branch instead of emitting again.
      this.label = 1
      if ((holder.target as ActionOwner).emit(event) == suspended) {
        return suspended
      }
    }
    return Unit
  }
}
