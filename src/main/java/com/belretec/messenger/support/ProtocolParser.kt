/*
 * Maps protocol identifier strings to HttpProtocol constants by exact, case-sensitive comparison.
 */
package com.belretec.messenger.support

import java.io.IOException

internal object ProtocolParser {
    /**
     * Returns the protocol identified by `protocol`.
     */
    @Throws(IOException::class)
    fun parse(protocol: String) = when {
        protocol == "http/1.0" -> HttpProtocol.HTTP_1_0
        protocol == "http/1.1" -> HttpProtocol.HTTP_1_1
        protocol == "h2_prior_knowledge" -> HttpProtocol.H2_PRIOR_KNOWLEDGE
        protocol == "h2" -> HttpProtocol.HTTP_2
        protocol == "spdy/3.1" -> HttpProtocol.SPDY_3
        protocol == "quic" -> HttpProtocol.QUIC
        // Any string starting with h3, such as h3-29, maps to HTTP_3, and any other unmatched
        // string throws IOException.
        protocol.startsWith("h3") -> HttpProtocol.HTTP_3
        else -> throw IOException("Unexpected protocol: $protocol")
    }
}
