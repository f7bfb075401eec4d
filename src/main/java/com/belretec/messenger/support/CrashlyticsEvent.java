/*
 * Immutable value holding one crash-report event: a timestamp, a type string, and application,
 * device, log and rollouts parts. Equality and hashing cover all six fields. toBuilder copies them
 * into an EventBuilder, so a changed event can be built from this one.
 */
package com.belretec.messenger.support;

public final class CrashlyticsEvent extends CrashReport.Session.Event {
    public final long timestamp;
    public final String type;
    public final CrashReport.Session.Event.Application app;
    public final CrashReport.Session.Event.Device device;
    /**
     * May be null; equals, hashCode and toString all handle a null log and a null rollouts state
     * explicitly.
     */
    public final CrashReport.Session.Event.Log log;
    public final CrashReport.Session.Event.RolloutsState rollouts;

    public CrashlyticsEvent(long timestamp, String type, CrashReport.Session.Event.Application app, CrashReport.Session.Event.Device device, CrashReport.Session.Event.Log log, CrashReport.Session.Event.RolloutsState rollouts) {
        this.timestamp = timestamp;
        this.type = type;
        this.app = app;
        this.device = device;
        this.log = log;
        this.rollouts = rollouts;
    }

    @Override
    public final CrashReport.Session.Event.Application getApp() {
        return this.app;
    }

    @Override
    public final CrashReport.Session.Event.Device getDevice() {
        return this.device;
    }

    @Override
    public final CrashReport.Session.Event.Log getLog() {
        return this.log;
    }

    @Override
    public final CrashReport.Session.Event.RolloutsState getRollouts() {
        return this.rollouts;
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any Event implementation can compare equal, because the other side's fields are read
        // through its getters rather than directly.
        if (!(obj instanceof CrashReport.Session.Event)) {
            return false;
        }
        CrashReport.Session.Event other = (CrashReport.Session.Event) obj;
        // type, app and device are dereferenced directly, so they are expected non-null; log and
        // rollouts compare equal when both are null.
        return this.timestamp == other.getTimestamp() && this.type.equals(other.getType()) && this.app.equals(other.getApp()) && this.device.equals(other.getDevice()) && (this.log == null ? other.getLog() == null : this.log.equals(other.getLog())) && (this.rollouts == null ? other.getRollouts() == null : this.rollouts.equals(other.getRollouts()));
    }

    @Override
    public final String getType() {
        return this.type;
    }

    @Override
    public final EventBuilder toBuilder() {
        EventBuilder builder = new EventBuilder();
        builder.timestamp = this.timestamp;
        builder.type = this.type;
        builder.app = this.app;
        builder.device = this.device;
        builder.log = this.log;
        builder.rollouts = this.rollouts;
        // setMask is set to 1 alongside the copied fields; the nested objects are assigned by
        // reference, so the builder shares them with this event.
        builder.setMask = 1;
        return builder;
    }

    @Override
    public final int hashCode() {
        long timestamp = this.timestamp;
        // Each field is XOR-ed in and the running total multiplied by 1000003. The long timestamp
        // is first folded to int by XOR-ing its two halves, so 0x100000001 folds to 0 and hashes
        // like timestamp 0.
        int hash = (((((int) (timestamp ^ (timestamp >>> 32)) ^ 1000003) * 1000003 ^ this.type.hashCode()) * 1000003 ^ this.app.hashCode()) * 1000003 ^ this.device.hashCode()) * 1000003;
        CrashReport.Session.Event.Log log = this.log;
        // A null log or rollouts contributes 0, matching equals, where two nulls count as equal.
        int hash2 = (hash ^ (log == null ? 0 : log.hashCode())) * 1000003;
        CrashReport.Session.Event.RolloutsState rollouts = this.rollouts;
        return hash2 ^ (rollouts != null ? rollouts.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Event{timestamp=" + this.timestamp + ", type=" + this.type + ", app=" + this.app + ", device=" + this.device + ", log=" + this.log + ", rollouts=" + this.rollouts + "}";
    }
}
