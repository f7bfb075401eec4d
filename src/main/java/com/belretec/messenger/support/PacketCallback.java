/*
 * Receives per-packet notifications carrying a transport context and an index.
 */
package com.belretec.messenger.support;

public interface PacketCallback {
    void onPacket(TransportContext transportContext, int index, boolean flag);

    void onPacketSent(TransportContext transportContext, int index);
}
