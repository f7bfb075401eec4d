/*
 * Runs an ActionBlock as a three-argument suspend function. invoke binds a fresh instance to the
 * item, and invokeSuspend is a two-state machine: state 0 calls block with an ActionScope over
 * store and item, and state 1 only completes after resumption.
 */
package com.belretec.messenger.support

class SuspendActionLambda(
    @JvmField val block: ActionBlock,
    @JvmField val store: ActionStore,
    completion: CoroutineContinuation?
) : SuspendLambdaBase(3, completion), ContentFunction<Any?, Any?, Any?, Any?> {

    /**
     * Resumption point: 0 before block is called and 1 after; any other value is rejected.
     */
    @JvmField
    var label: Int = 0

    @JvmField
    var item: ActionItem? = null

    /**
     * Each call gets its own instance, so the item and label of separate invocations never mix; p2
     * is only type-checked.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val newItem = p1 as ActionItem
        p2 as ActionArgument
        val continuation = p3 as CoroutineContinuation
        val lambda = SuspendActionLambda(block, store, continuation)
        lambda.item = newItem
        return lambda.invokeSuspend(Unit)
    }

    override fun invokeSuspend(p0: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val label = this.label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(p0)
        } else {
            ResultKt.throwOnFailure(p0)
            val current = this.item
            val scope = ActionScope(store, current)
            // label is set before calling block so that a resumption after suspension takes the
            // label 1 branch instead of running block again.
            this.label = 1
            if (block.invoke(scope, this) == suspended) {
                return suspended
            }
        }
        return Unit
    }
}
