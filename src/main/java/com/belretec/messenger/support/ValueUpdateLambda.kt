/*
 * Replaces a state's load request whenever the requested min or max bound changes, and marks the
 * state pending.
 */
package com.belretec.messenger.support

class ValueUpdateLambda(
    val minValue: Number,
    val state: ValueStateHolder.State,
    val maxValue: Number,
    val owner: ValueOwner
) : () -> Unit {
    override fun invoke() {
        // Bounds are compared with equals, so 5 and 5L count as different, and unchanged bounds
        // leave the state untouched.
        if (!(minValue == state.lastMin && maxValue == state.lastMax)) {
            state.lastMin = minValue
            state.lastMax = maxValue
            state.request = LoadRequest(owner, state.source, minValue, maxValue)
            state.outer.requestChanged.setValue(true)
            state.isLoading = false
            state.isPending = true
        }
    }
}
