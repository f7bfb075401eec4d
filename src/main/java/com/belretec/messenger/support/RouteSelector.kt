/*
 * Works out which proxies an outgoing call may try for one address and reports that choice to the
 * event listener. The constructor resolves the proxy list once, between proxySelectStart and
 * proxySelectEnd, and resets the cursor. hasNextRoute then reads that cursor together with the
 * postponed routes.
 */
package com.belretec.messenger.support

import java.net.Proxy
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Route
import okhttp3.internal.connection.RouteDatabase
import okhttp3.internal.immutableListOf
import okhttp3.internal.toImmutableList

class RouteSelector(
    val address: Address,
    val routeDatabase: RouteDatabase,
    val call: Call,
    val enabled: Boolean,
    val eventListener: EventListener
) {
    val postponedRoutes = ArrayList<Route>()
    var nextProxyIndex = 0
    var proxies = emptyList<Proxy>()
    var selectedRoutes: List<Route>? = emptyList()

    init {
        val url = address.url
        eventListener.proxySelectStart(call, url)
        // A proxy set on the address is used on its own. Otherwise a URI with no host, or a
        // selector that returns null or an empty list, falls back to a single direct connection.
        val proxies: List<Proxy> = if (address.proxy != null) {
            listOf(address.proxy!!)
        } else {
            val uri = url.toUri()
            val host = uri.host
            if (host == null) {
                immutableListOf<Proxy>(Proxy.NO_PROXY)
            } else {
                val selectedProxies = address.proxySelector.select(uri)
                if (!selectedProxies.isNullOrEmpty()) {
                    selectedProxies.toImmutableList()
                } else {
                    immutableListOf<Proxy>(Proxy.NO_PROXY)
                }
            }
        }
        this.proxies = proxies
        this.nextProxyIndex = 0
        eventListener.proxySelectEnd(call, url, proxies)
    }

    companion object

    /**
     * Stays true while untried proxies remain or routes were postponed. For example, with two
     * proxies and nextProxyIndex at 2, only a non-empty postponed list keeps it true.
     */
    fun hasNextRoute(): Boolean {
        return nextProxyIndex < proxies.size || postponedRoutes.isNotEmpty()
    }

    class Selection(
        val routes: List<Route?>
    ) {
        var nextIndex = 0
    }

}
