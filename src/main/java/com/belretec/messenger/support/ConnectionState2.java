/*
 * Three connection states, declared as disconnected, connecting and connected.
 */
package com.belretec.messenger.support;

public enum ConnectionState2 {
    DISCONNECTED,
    CONNECTING,
    CONNECTED
}
