/*
 * Animates a Material 3 bottom sheet into its expanded position.
 */
package com.belretec.messenger.support

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.material3.internal.animateTo

@OptIn(ExperimentalMaterial3Api::class)
suspend fun animateToExpanded(state: SheetState) {
    val dragState = state.anchoredDraggableState
    // Starting from lastVelocity carries the most recent drag speed into the animation.
    dragState.animateTo(SheetValue.Expanded, dragState.lastVelocity)
}
