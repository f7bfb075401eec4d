/*
 * Adapter provider that triggers loading of Conscrypt support whenever it is asked about a socket,
 * answers false, and creates a new ConscryptAdapter on request.
 */
package com.belretec.messenger.support

import javax.net.ssl.SSLSocket

public class SocketAdapterFactory : SocketAdapterProvider {
    override fun isSupported(sslSocket: SSLSocket): Boolean {
        ConscryptSupport.state.ensureLoaded()
        return false
    }

    override fun createAdapter(sslSocket: SSLSocket): TlsSocketAdapter {
        return ConscryptAdapter()
    }
}
