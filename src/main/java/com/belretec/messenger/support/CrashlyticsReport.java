/*
 * Abstract, read-only view of one crash report: each value comes from a getter, and no state is
 * kept here. The nested Session, NdkPayload and AppExitInfo types hold the report's sub-parts.
 * toBuilder returns a CrashlyticsReportBuilder, whose public fields match these getters one for
 * one.
 */
package com.belretec.messenger.support;

/**
 * Crashlytics report model: the report's ids and versions, its session (whose events hold the threads' stack frames),
 * NDK payload and app exit info.
 */
public abstract class CrashlyticsReport {

    public abstract String getSdkVersion();

    public abstract String getGmpAppId();

    /**
     * An int cannot be null, so the matching builder field relies on its set flag to tell "never
     * set" from 0.
     */
    public abstract int getPlatform();

    public abstract String getInstallationUuid();

    public abstract String getFirebaseInstallationId();

    public abstract String getFirebaseAuthenticationToken();

    public abstract String getAppQualitySessionId();

    public abstract String getBuildVersion();

    public abstract String getDisplayVersion();

    public abstract Session getSession();

    public abstract NdkPayload getNdkPayload();

    public abstract AppExitInfo getAppExitInfo();

    public abstract CrashlyticsReportBuilder toBuilder();

    /**
     * The nesting follows the report's structure: Session, then Event, then Application, then
     * Execution, then Thread, then Frame. Each type is reached only through its parent.
     */
    public abstract static class Session {

        public abstract static class Event {

            /** An event's app state, built by subclasses of Builder. */
            public abstract static class Application {

                public abstract static class Builder {
                }

                public abstract static class ProcessDetails {
                }

                public abstract static class Execution {

                    public abstract static class Thread {

                        /** A stack frame: program counter, symbol, file, offset and importance. */
                        public abstract static class Frame {
                            /**
                             * pc and offset are longs, while importance is a plain int.
                             */
                            public abstract long getPc();

                            public abstract String getSymbol();

                            public abstract String getFile();

                            public abstract long getOffset();

                            public abstract int getImportance();
                        }
                    }
                }
            }
        }
    }

    public abstract static class NdkPayload {
    }

    public abstract static class AppExitInfo {
    }
}
