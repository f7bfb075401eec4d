/*
 * Lists the supported HTTP versions; reordering the entries changes their ordinals.
 */
package com.belretec.messenger.support

/** The HTTP protocols a connection can speak, one per ALPN protocol identifier. */
enum class HttpProtocol {
    HTTP_1_0,
    HTTP_1_1,
    H2_PRIOR_KNOWLEDGE,
    HTTP_2,
    SPDY_3,
    QUIC,
    HTTP_3,
}
