/*
 * Maps a navigation entry to a RouteState by its route string, possibly null.
 */
package com.belretec.messenger.support

object NavEntryRouteMapper : (NavEntry) -> RouteState? {
    override fun invoke(entry: NavEntry): RouteState? {
        return RouteState.fromRoute(entry.route)
    }
}
