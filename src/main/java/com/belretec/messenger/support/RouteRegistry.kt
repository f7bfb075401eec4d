package com.belretec.messenger.support

class RouteRegistry {

    val routes = mutableSetOf<Route>()

    /**
     * Removal holds the instance lock; the set itself is not synchronized.
     */
    @Synchronized
    fun removeRoute(route: Route) {
        routes -= route
    }
}
