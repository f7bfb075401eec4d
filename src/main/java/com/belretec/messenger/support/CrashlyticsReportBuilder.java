/*
 * Mutable counterpart of CrashlyticsReport, returned by its toBuilder. Each public field mirrors
 * one getter, and nothing here validates values or supplies defaults, so reference fields that
 * were never set stay null.
 */
package com.belretec.messenger.support;

/**
 * Builder of a Crashlytics report: holds its fields; bit 1 of setFlags marks the platform as set.
 */
public final class CrashlyticsReportBuilder {
    public String sdkVersion;
    public String gmpAppId;
    public int platform;
    public String installationUuid;
    public String firebaseInstallationId;
    public String firebaseAuthenticationToken;
    public String appQualitySessionId;
    public String buildVersion;
    public String displayVersion;
    public CrashlyticsReport.Session session;
    public CrashlyticsReport.NdkPayload ndkPayload;
    public CrashlyticsReport.AppExitInfo appExitInfo;
    /**
     * A bit flag is used because platform is a primitive, and its 0 could be a real value.
     */
    public byte setFlags;
}
