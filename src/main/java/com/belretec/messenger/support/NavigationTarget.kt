package com.belretec.messenger.support

data class NavigationTarget(
    override val route: String,
) : NavDestinationArgs {
    /**
     * Prints only the route, under the label DirectionImpl rather than the class name.
     */
    override fun toString(): String = "DirectionImpl(route=$route)"
}
