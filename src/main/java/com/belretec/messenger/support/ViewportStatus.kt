/*
 * Sealed status of a map viewport: it is either settled in a state or running a transition toward
 * a target state. Both cases compare their wrapped objects by identity, while hashCode goes
 * through Objects.hash and the wrapped objects' own hashCode.
 */
package com.belretec.messenger.support

import com.mapbox.maps.plugin.viewport.state.ViewportState
import com.mapbox.maps.plugin.viewport.transition.ViewportTransition

import java.util.Objects

sealed class ViewportStatus {
    class State(val state: ViewportState) : ViewportStatus() {
        /**
         * Equality is by reference on state, so two States wrapping equal but distinct ViewportState
         * objects are not equal.
         */
        override fun equals(other: Any?): Boolean {
            return other is State && other.state === this.state
        }

        override fun hashCode(): Int {
            // Objects.hash with one value hashes a one-element array, so the result is 31 +
            // state.hashCode(), not state.hashCode().
            return Objects.hash(this.state)
        }

        override fun toString(): String {
            return "ViewportStatus#State(state=" + this.state + ")"
        }
    }

    /**
     * Two Transitions are equal only when both the transition and toState are the very same
     * instances.
     */
    class Transition(val transition: ViewportTransition, val toState: ViewportState) : ViewportStatus() {
        override fun equals(other: Any?): Boolean {
            if (other is Transition) {
                return other.transition === this.transition && other.toState === this.toState
            }

            return false
        }

        override fun hashCode(): Int {
            // Identical wrapped instances always hash alike, so hashCode agrees with the
            // identity-based equals.
            return Objects.hash(this.transition, this.toState)
        }

        override fun toString(): String {
            return "ViewportStatus#Transition(transition=" + this.transition + ", toState=" + this.toState + ")"
        }
    }
}
