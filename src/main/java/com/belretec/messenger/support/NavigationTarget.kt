/*
 * Direction holding only a route, with data-class equality, printed as DirectionImpl.
 */
package com.belretec.messenger.support

import com.ramcosta.composedestinations.spec.Direction

data class NavigationTarget(
    override val route: String,
) : Direction {
    override fun toString(): String = "DirectionImpl(route=$route)"
}
