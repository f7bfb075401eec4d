/*
 * A suspend lambda that collects the map holder's flow with a StyleStateCollector built from the
 * awaiter and the transition options. invoke builds a copy bound to the completion and starts it,
 * then returns the suspension marker whatever invokeSuspend produced.
 */
package com.belretec.messenger.support

import com.mapbox.maps.TransitionOptions

class MapTransitionCollector(
    @JvmField val mapAwaiter: StateBuilder,
    @JvmField val options: TransitionOptions,
    continuation: ContinuationHandle?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: ContinuationHandle): ContinuationHandle {
        return MapTransitionCollector(mapAwaiter, options, completion)
    }

    override fun invoke(obj: Any?, obj2: Any?): Any? {
        (create(obj as LaunchScope, obj2 as ContinuationHandle) as MapTransitionCollector).invokeSuspend(Unit)
        return SuspendMarker.COROUTINE_SUSPENDED
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = SuspendMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                val mapAwaiter = this.mapAwaiter
                val mapHolder = mapAwaiter.mapHolder
                val styleStateCollector = StyleStateCollector(11, mapAwaiter, options)
                label = 1
                // If collect returns without suspending, or a later resume reaches label 1 without
                // a failure, execution falls through to the KotlinNothingValueException below, so
                // this coroutine never completes with a value.
                if (mapHolder.flow.collect(styleStateCollector, this) == suspended) {
                    return suspended
                }
            }
            1 -> ResultChecks.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        throw KotlinNothingValueException()
    }
}
