/*
 * Hands out a fresh Conscrypt adapter only when the platform supports Conscrypt and the socket is
 * Conscrypt's own.
 */
package com.belretec.messenger.support

import javax.net.ssl.SSLSocket
import org.conscrypt.Conscrypt

class ConscryptSocketProvider : SocketAdapterFactory {

    override fun isSupported(sslSocket: SSLSocket) =
        ConscryptPlatform.isSupported && Conscrypt.isConscrypt(sslSocket)

    override fun newSocketAdapter(sslSocket: SSLSocket): SocketAdapter =
        ConscryptSocketAdapter()

}
