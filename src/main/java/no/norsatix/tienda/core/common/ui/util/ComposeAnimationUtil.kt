/*
 * Builds Compose size and content transforms for animated content changes, each timed by a
 * duration in milliseconds. The two size transforms clip the content and use keyframes to fix one
 * dimension at a chosen value, which sets how the width and height change during the animation.
 * fade crossfades the old and new content over the same duration.
 */
package no.norsatix.tienda.core.common.ui.util

import androidx.compose.animation.ContentTransform
import androidx.compose.animation.SizeTransform
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.togetherWith
import androidx.compose.ui.unit.IntSize

fun expandWidth(time: Int): SizeTransform {
    return SizeTransform(clip = true) { initialSize: IntSize, targetSize: IntSize ->
        keyframes {
            durationMillis = time
            // Starts with the initial width and the target height
            IntSize(initialSize.width, targetSize.height) at 0
        }
    }
}

fun shrinkWidth(time: Int): SizeTransform {
    return SizeTransform(clip = true) { initialSize: IntSize, targetSize: IntSize ->
        keyframes {
            durationMillis = time
            // Ends with the target width and the initial height
            IntSize(targetSize.width, initialSize.height) at time
        }
    }
}

fun fade(time: Int): ContentTransform {
    // Setting initialAlpha to 0 makes the incoming content start fully transparent while the
    // outgoing content fades out at the same time.
    return fadeIn(animationSpec = tween(time), initialAlpha = 0.0f) togetherWith fadeOut(animationSpec = tween(time))
}
