/*
 * Extension that runs an Animatable to a target value and discards animateTo's result. Cancelling
 * the calling coroutine stops the animation.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector

/** Animates this value to [target] with [animationSpec], suspending until it ends. */
suspend fun <T, V : AnimationVector> Animatable<T, V>.runAnimation(target: T, animationSpec: AnimationSpec<T>) {
    animateTo(target, animationSpec)
}
