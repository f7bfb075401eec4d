/*
 * Holds an integer position and float progress state, a sliding range seeded with the initial
 * value, an animation flag and an untyped tag.
 */
package com.belretec.messenger.support

class MotionState(
    initial: Int = 0,
    progress: Float = 0f,
    internal val config: MotionConfig,
) {
    internal val position: PositionState = IntStates.intStateOf(initial)
    internal val progress: ProgressState = FloatStates.floatStateOf(progress)
    internal val spring: SlidingRange = SlidingRange(initial, 30, 100)
    internal var isAnimating = false
    var tag: Any? = null
}
