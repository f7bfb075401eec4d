package com.belretec.messenger.support;

/**
 * Crash report model: a session's events with their log, and an app exit's native libraries (built by subclasses of
 * ExitInfo.NativeLibrary.Builder).
 */
public abstract class CrashReport {

    public abstract static class Session {

        public abstract static class Event {

            /** The log of an event: its content. */
            public abstract static class Log {
                public abstract String getContent();
            }
        }
    }

    public abstract static class ExitInfo {

        public abstract static class NativeLibrary {

            public abstract static class Builder {
            }
        }
    }
}
