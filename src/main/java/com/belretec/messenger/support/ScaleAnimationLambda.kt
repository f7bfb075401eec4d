package com.belretec.messenger.support

/**
 * Animates [camera] to 1.0 when [enlarged], otherwise to 0.8.
 *
 * @param camera the [ToggleController] to be animated.
 * @param enlarged selects the target value.
 * @param animation the [ValueHolder2] used for the animation.
 */
internal class ScaleAnimationLambda(
    private val camera: ToggleController,
    private val enlarged : Boolean,
    private val animation: ValueHolder2,
) {
    suspend fun run() {
        // Only two targets exist: 1.0 when enlarged, 0.8 otherwise.
        val scaleFrom = if (enlarged) 1.0f else 0.8f
        camera.runAnimation(scaleFrom, animation)
    }

}
