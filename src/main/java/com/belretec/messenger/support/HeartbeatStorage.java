/*
 * Storage contract for heartbeats. getAllHeartbeats returns a raw ArrayList, so element types are
 * unchecked.
 */
package com.belretec.messenger.support;

import java.util.ArrayList;

/**
 * Firebase's stored heartbeats: read them all, delete them all, store one.
 */
public interface HeartbeatStorage {
    ArrayList getAllHeartbeats();

    void deleteAllHeartbeats();

    void storeHeartbeat(String userAgent, long millis);
}
