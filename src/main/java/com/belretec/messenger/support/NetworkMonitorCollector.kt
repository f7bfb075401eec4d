/*
 * Registers a network callback with the connectivity manager, then hands the scope a CloseHandler
 * that holds the monitor and the callback. On API 24 and up it follows the default network; older
 * versions use a request that needs internet capability.
 */
package com.belretec.messenger.support

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

class NetworkMonitorCollector(
    private val connectivityMonitor: NetworkMonitor,
) {
    suspend fun collect(scope: ListViewModel) {
        // The lazy is forced at registration, and the same instance goes to CloseHandler.
        val networkCallback =
            lazy(
                DispatchingLambda(
                    scope,
                    9,
                ),
            )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            connectivityMonitor.connectivityManager.registerDefaultNetworkCallback(
                networkCallback.value as NetworkStateCallback,
            )
        } else {
            val networkRequest =
                NetworkRequest
                    .Builder()
                    .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                    .build()
            connectivityMonitor.connectivityManager.registerNetworkCallback(
                networkRequest,
                networkCallback.value as NetworkStateCallback,
            )
        }
        // The callback is registered before this suspending call is made.
        scope.collect(CloseHandler(25, connectivityMonitor, networkCallback))
    }
}
