package com.belretec.messenger.support

import androidx.compose.material3.SheetState

suspend fun animateToExpanded(state: SheetState) {
    // Settles toward Expanded starting from the current drag velocity.
    val dragState = state.anchoredState
    androidx.compose.material3.internal.a.b(dragState, SheetValue.Expanded, dragState.velocity.floatValue())
}
