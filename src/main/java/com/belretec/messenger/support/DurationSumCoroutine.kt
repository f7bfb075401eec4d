/*
 * Dispatches a fling through nested scrolling and returns the velocity consumed overall.
 */
package com.belretec.messenger.support

import androidx.compose.ui.unit.Velocity

class DurationSumCoroutine(private val source: ScrollLogic) {

    suspend fun run(velocity: Velocity): Velocity {
        val baseDuration =
            velocity - source.nestedScrollDispatcher.dispatchPreFling(velocity)
        val secondDuration = source.performFling(baseDuration)
        val thirdDuration =
            source.nestedScrollDispatcher.dispatchPostFling(baseDuration - secondDuration, secondDuration)
        // For example, with 1000 in, 200 pre-consumed, 300 left after the fling and 100
        // post-consumed, this returns 1000 - (300 - 100) = 800.
        return velocity - (secondDuration - thirdDuration)
    }
}
