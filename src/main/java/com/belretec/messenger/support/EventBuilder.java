/*
 * Mutable fields for one session event. timestamp is a primitive long, so its set state lives in
 * setMask rather than in a null.
 */
package com.belretec.messenger.support;

/**
 * Builder of a crash report session event: holds its fields; bit 1 of setMask marks the timestamp as set.
 */
public final class EventBuilder {
    public long timestamp;
    public String type;
    public CrashReport.Session.Event.Application app;
    public CrashReport.Session.Event.Device device;
    public CrashReport.Session.Event.Log log;
    public CrashReport.Session.Event.RolloutsState rollouts;
    public byte setMask;
}
