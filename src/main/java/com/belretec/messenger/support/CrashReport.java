/*
 * Declares an abstract, read-only shape for crash data as nested abstract classes whose accessors
 * subclasses implement.
 */
package com.belretec.messenger.support;

/**
 * Crash report model: a session's events with their log, and an app exit's native libraries (built by subclasses of
 * ExitInfo.NativeLibrary.Builder).
 */
public abstract class CrashReport {

    public abstract static class Session {

        /** A session's event: its time, type, app and device state, log and rollouts. */
        public abstract static class Event {

            public abstract long getTimestamp();

            public abstract String getType();

            public abstract Application getApp();

            public abstract Device getDevice();

            public abstract Log getLog();

            public abstract RolloutsState getRollouts();

            /**
             * Returns an EventBuilder for this event, since the class itself declares no setters.
             */
            public abstract EventBuilder toBuilder();

            /**
             * Application, Device and RolloutsState declare no members here; the event only uses
             * them as the types of its parts.
             */
            public abstract static class Application {
            }

            public abstract static class Device {
            }

            public abstract static class RolloutsState {
            }

            /** The log of an event: its content. */
            public abstract static class Log {
                public abstract String getContent();
            }
        }
    }

    /**
     * ExitInfo only nests types, and NativeLibrary and its Builder declare no members of their
     * own.
     */
    public abstract static class ExitInfo {

        public abstract static class NativeLibrary {

            public abstract static class Builder {
            }
        }
    }
}
