/*
 * Declares an entry as a set of abstract read-only accessors, from code and name to payload, start
 * and end times, source and timestamp, plus an empty nested Builder.
 */
package com.belretec.messenger.support;

public abstract class AbstractEntry {
    public abstract Integer getCode();
    public abstract CodeInfo getLimits();
    public abstract OptionsHolder getOptions();
    public abstract String getName();
    public abstract byte[] getPayload();
    public abstract long getStartTime();
    public abstract long getEndTime();
    public abstract SourceInfo getSource();
    public abstract long getTimestamp();

    public abstract static class Builder {}
}
