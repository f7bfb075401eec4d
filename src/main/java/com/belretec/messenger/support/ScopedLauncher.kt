/*
 * Runs a stored suspend action on the immediate main dispatcher, wrapped in a ScopedAction that
 * also gets the lifecycle, the minimum state and the scope the launcher was created with. create
 * copies the launcher and records the incoming scope, and invoke builds that copy and starts it.
 * At label 0, label is set to 1 before the dispatcher switch, so a resume only rethrows a failure
 * and returns Unit; any other label throws.
 */
package com.belretec.messenger.support

import kotlinx.coroutines.CoroutineScope

class ScopedLauncher(
    @JvmField val lifecycle: Lifecycle,
    @JvmField val minState: LifecycleState,
    function: Function2<*, *, *>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {

    @JvmField
    var label = 0

    /**
     * Set only by create, and invokeSuspend casts it to CoroutineScope, so the block must be
     * started through invoke or create.
     */
    @JvmField
    var scope: Any? = null

    @JvmField
    val action: SuspendLambda = function as SuspendLambda

    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        val launcher = ScopedLauncher(lifecycle, minState, action as Function2<*, *, *>, completion)
        launcher.scope = value
        return launcher
    }

    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1 as CoroutineScope, p2 as Continuation<*>) as ScopedLauncher).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = label
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.throwOnFailure(result)
        } else {
            ResultChecks.throwOnFailure(result)
            val receiver = scope as CoroutineScope
            // Runs the scoped action on the immediate main dispatcher
            val dispatcher = MainDispatcherLoader.dispatcher.getImmediate()
            val block = ScopedAction(lifecycle, minState, receiver, action as Function2<*, *, *>, null)
            label = 1
            if (BuildersKt.withContext(dispatcher, block, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
