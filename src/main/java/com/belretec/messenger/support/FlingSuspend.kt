/*
 * Makes the object callable with a velocity, which is forwarded with state.C0 to a suspending
 * gestures call.
 */
package com.belretec.messenger.support

class FlingSuspend(
    val state: vZ1,
) {
    suspend operator fun invoke(velocity: Yp1) =
        androidx.compose.foundation.gestures.a(state.C0, velocity)
}
