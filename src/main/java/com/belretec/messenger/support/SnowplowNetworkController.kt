/*
 * Implements Snowplow's NetworkController by reading and writing each setting on the emitter that
 * getSettings obtains from the service provider.
 */
package com.belretec.messenger.support

import com.snowplowanalytics.snowplow.controller.NetworkController
import com.snowplowanalytics.snowplow.network.HttpMethod
import com.snowplowanalytics.snowplow.network.OkHttpNetworkConnection

class SnowplowNetworkController(serviceProvider: EmptyMarker2) : ServiceProviderHolder(serviceProvider),
    NetworkController {
    /**
     * Casts the provider on every call, and throws if it is not a ServiceProvider.
     */
    fun getSettings(): TrackerEmitter = (serviceProvider as ServiceProvider).emitter()

    override var endpoint: String
        get() = getSettings().connection()?.uri.toString()
        set(endpoint) {
            val emitter = getSettings()
            emitter.uri = endpoint
            // The new URI is always stored. The connection is rebuilt only when the emitter has no
            // custom connection and is ready.
            if (emitter.usesCustomConnection || !emitter.ready) return
            val emitTimeout = emitter.emitTimeout
            emitter.setConnection(
                emitTimeout?.let {
                    OkHttpNetworkConnection.OkHttpNetworkConnectionBuilder(endpoint, emitter.context)
                        .method(emitter.method)
                        .tls(emitter.tlsVersions)
                        .emitTimeout(it)
                        .customPostPath(emitter.customPostPath)
                        .client(emitter.client)
                        .cookieJar(emitter.cookieJar)
                        .serverAnonymisation(emitter.serverAnonymisation)
                        .requestHeaders(emitter.requestHeaders)
                        .build()
                }
            )
        }

    override var method: HttpMethod
        get() = getSettings().method
        set(method) {
            getSettings().updateMethod(method)
        }

    override var timeout: Int?
        get() {
            return getSettings().emitTimeout
        }
        set(integer) {
            getSettings().updateTimeout(integer)
        }

    override var customPostPath: String?
        get() = getSettings().customPostPath
        set(path) {
            // The path is written to the provider's network configuration and also to the emitter,
            // so both hold the same value.
            val version = this.serviceProvider as ServiceProvider
            version.networkConfiguration().setCustomPostPath(path)
            getSettings().updateCustomPostPath(path)
        }
}
