/*
 * Tracks whether any network offers internet access and pushes changes to a NetworkStateTracker.
 * The constructor registers a connectivity callback right away, and shutdown unregisters it.
 * isRunning polls current networks on demand, while onNetworkChanged recomputes availability when
 * a network changes.
 */
package com.belretec.messenger.support

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

class NetworkConnectivityMonitor(
    val connectivityManager: ConnectivityManager,
    val listener: NetworkStateListener,
) : Shutdownable {
    val networkCallback = ConnectivityCallback(this, 1)

    /**
     * Registration happens during construction, so each instance keeps a registered callback until
     * shutdown is called.
     */
    init {
        connectivityManager.registerNetworkCallback(
            NetworkRequest
                .Builder()
                .addCapability(12)
                .build(),
            networkCallback,
        )
    }

    override fun isRunning(): Boolean =
        connectivityManager.allNetworks
            .any { network ->
                val networkCapabilities = connectivityManager.getNetworkCapabilities(network)
                networkCapabilities != null &&
                    networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            }

    override fun shutdown() {
        connectivityManager.unregisterNetworkCallback(networkCallback)
    }

    companion object {
        @JvmStatic
        fun onNetworkChanged(
            networkConnectivityMonitor: NetworkConnectivityMonitor,
            network: Network?,
            isNetworkAvailable: Boolean,
        ) {
            // The changed network counts by the flag passed in, not by its queried capabilities.
            // Other networks count when they report internet capability, and an empty network list
            // gives false.
            val hasInternet =
                networkConnectivityMonitor.connectivityManager.allNetworks.any {
                    if (it == network) {
                        isNetworkAvailable
                    } else {
                        networkConnectivityMonitor.connectivityManager.getNetworkCapabilities(it)?.hasCapability(
                            NetworkCapabilities.NET_CAPABILITY_INTERNET,
                        ) == true
                    }
                }
            // The listener must be a NetworkStateTracker, or this cast throws. The tracker's
            // monitor guards both the check and the write.
            val stateTracker = networkConnectivityMonitor.listener as NetworkStateTracker
            synchronized(stateTracker) {
                // With no connection held, handleNoConnection runs and isConnected is not assigned
                // here.
                if (stateTracker.connectionRef.get() != null) {
                    stateTracker.isConnected = hasInternet
                } else {
                    stateTracker.handleNoConnection()
                }
            }
        }
    }
}
