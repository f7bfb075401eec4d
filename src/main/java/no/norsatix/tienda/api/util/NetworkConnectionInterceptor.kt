package no.norsatix.tienda.api.util

import android.app.Application
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.internal.http.RealInterceptorChain

/**
 * Intercepts outgoing API-calls and determines if communication with the server
 * can be established based on the device's connection to the internet.
 */
class NetworkConnectionInterceptor(context: Application) : Interceptor {

    private val connectionService = ConnectionServiceImpl(context)

    /**
     * Fails fast with NoInternetException before any network attempt when the device reports no
     * connection.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        if (!connectionService.isConnectedToInternet()) {
            throw NoInternetException
        }

        // The cast throws ClassCastException if this is used with a chain of any other type.
        val realChain = chain as RealInterceptorChain

        val originalRequest = realChain.request()
        val newRequest = originalRequest.newBuilder()

        // Always bypass the cache and fetch from the network
        newRequest.cacheControl(CacheControl.FORCE_NETWORK)

        return realChain.proceed(newRequest.build())
    }
}
