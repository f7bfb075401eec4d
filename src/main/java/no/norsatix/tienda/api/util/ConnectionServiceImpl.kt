/*
 * Reports whether the device's active network has internet capability by asking the system
 * ConnectivityManager. Any missing piece along the way answers false instead of throwing.
 */
package no.norsatix.tienda.api.util

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

/**
 * Asks the system whether the active network reaches the internet.
 */
class ConnectionServiceImpl(private val context: Application) : ConnectionService {

    fun isConnectedToInternet(): Boolean {
        // A missing service, or one of another type, yields false through the safe cast.
        val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        // No active network, or no capabilities for it, also counts as offline.
        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork) ?: return false
        // Checks the declared internet capability only, not whether the network was validated.
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }
}
