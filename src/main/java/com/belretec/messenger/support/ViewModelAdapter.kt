/*
 * Mirrors network availability into a shared boolean holder. onAvailable stores true, while onLost
 * and onUnavailable store false. Each callback casts the holder to ValueHolderImpl, so any other
 * implementation throws ClassCastException.
 */
package com.belretec.messenger.support

import android.net.ConnectivityManager
import android.net.Network

class ViewModelAdapter(
    private val connectivityState: ValueHolder,
) : ConnectivityManager.NetworkCallback() {

    override fun onAvailable(network: Network) {
        (connectivityState as ValueHolderImpl).setValue(true)
    }

    override fun onLost(network: Network) {
        (connectivityState as ValueHolderImpl).setValue(false)
    }

    override fun onUnavailable() {
        (connectivityState as ValueHolderImpl).setValue(false)
    }
}
