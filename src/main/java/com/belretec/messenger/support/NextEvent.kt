package com.belretec.messenger.support

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEvent

/** Suspends until the next pointer event of this scope, on the main pass. */
suspend fun AwaitPointerEventScope.nextEvent(): PointerEvent = awaitPointerEvent()
