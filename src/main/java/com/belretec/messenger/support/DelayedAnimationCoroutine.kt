/*
 * Passes the owner's current state value and threshold to ArgumentChecker.animate, with a
 * ValueUpdateBlock for the owner.
 */
package com.belretec.messenger.support

class DelayedAnimationCoroutine(
    val owner: AnimationOwner,
    val threshold: Float
) : suspend () -> Unit {

    override suspend fun invoke() {
        val current = owner.state.currentValue()
        ArgumentChecker.animate(current, threshold, block = ValueUpdateBlock(owner, 16))
    }
}
