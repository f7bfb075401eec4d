package com.belretec.messenger.support;

/**
 * Crash report model: an app exit's native libraries are built by subclasses of ExitInfo.NativeLibrary.Builder.
 */
public abstract class CrashReport {

    public abstract static class ExitInfo {

        public abstract static class NativeLibrary {

            public abstract static class Builder {
            }
        }
    }
}
