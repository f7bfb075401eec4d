/*
 * Pairs a nested-scroll dispatcher with a suspending fling that takes a start velocity and returns
 * a Velocity when done.
 */
package com.belretec.messenger.support

import androidx.compose.ui.input.nestedscroll.NestedScrollDispatcher
import androidx.compose.ui.unit.Velocity

/** The scrolling logic a fling runs through: its nested-scroll dispatcher and its own fling. */
interface ScrollLogic {
    val nestedScrollDispatcher: NestedScrollDispatcher

    suspend fun performFling(velocity: Velocity): Velocity
}
