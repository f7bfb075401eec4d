/*
 * Holds a list's scroll index and pixel offset as Compose int state, with a SpringState that
 * follows the index.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.mutableIntStateOf

class ScrollOffsets(
    initialIndex: Int = 0,
    initialOffset: Int = 0,
) {

    var isDirty = false

    var lastValue: Any? = null

    val indexAnimation = mutableIntStateOf(initialIndex)

    val offsetAnimation = mutableIntStateOf(initialOffset)

    val springState = SpringState(initialIndex, 90, 200)

    fun setOffsets(index: Int, offset: Int) {
        // The index is checked before anything is written, so a negative index leaves all three
        // states unchanged; the offset itself is not range-checked.
        if (index >= 0) {
            indexAnimation.intValue = index
            springState.update(index)
            offsetAnimation.intValue = offset
        } else {
            throw IllegalArgumentException("Index should be non-negative ($index)")
        }
    }
}
