/*
 * Mutable set of OkHttp routes; removal locks on the registry instance.
 */
package com.belretec.messenger.support

import okhttp3.Route

class RouteRegistry {

    val routes = mutableSetOf<Route>()

    @Synchronized
    fun removeRoute(route: Route) {
        routes -= route
    }
}
