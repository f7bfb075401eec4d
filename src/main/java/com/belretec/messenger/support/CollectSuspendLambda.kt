/*
 * Suspending block that starts a target launch task with StartMode.UNDISPATCHED in the given
 * scope, then awaits gestures on the pointer scope with a gesture body for the same target.
 */
package com.belretec.messenger.support

class GestureTrackingBlock(
    val pointerScope: PointerScope,
    val target: GestureTarget,
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        scope.launchTask(start = StartMode.UNDISPATCHED, block = TargetLaunchLambda(target, null))
        val body = TargetGestureLambda(target, scope, null)
        awaitGestures(pointerScope, body)
    }
}
