package com.belretec.messenger.support;

import com.google.firebase.heartbeatinfo.HeartBeatResult;

/**
 * firebase-common's HeartBeatResult: a user agent and the dates it was used.
 */
public abstract class HeartbeatResult extends HeartBeatResult {
}
