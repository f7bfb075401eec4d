/*
 * Function object whose invoke hands the state and options to collectTransitions inside
 * state.scope.launchScope.
 */
package com.belretec.messenger.support

import com.mapbox.maps.TransitionOptions

internal object TransitionOptionsSetter : (MapboxState, TransitionOptions) -> Unit {

    override fun invoke(state: MapboxState, transitionOptions: TransitionOptions) {
        state.scope.launchScope {
            collectTransitions(state, transitionOptions)
        }
    }
}
