/*
 * Holds a progress indicator's colors, shape, progress and animation. Only progress is Compose
 * snapshot state, so only writes to it recompose the code that reads it.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.setValue

class ProgressState(
    colorScheme: ProgressColors,
    shape: ProgressShape,
    progress: Float = 0f,
    animationSpec: ProgressAnimation? = StartAlignmentLine.create(3, null),
) {
    val colorScheme = colorScheme
    val shape = shape
    var progress by mutableFloatStateOf(progress)
    var animationSpec = animationSpec
}
