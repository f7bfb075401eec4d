/*
 * Holds the twelve fields of one crash report in final fields and returns them through the
 * CrashlyticsReport getters. equals and hashCode both go through the fields in constructor order.
 * Both treat firebaseInstallationId, firebaseAuthenticationToken, appQualitySessionId, session,
 * ndkPayload and appExitInfo as nullable, and the other six fields as required. toBuilder copies
 * every field into a CrashlyticsReportBuilder, so a caller can derive a changed report without
 * touching this one, and toString lists every field by name.
 */
package com.belretec.messenger.support;

public final class CrashlyticsReportData extends CrashlyticsReport {
    public final AppExitInfo appExitInfo;
    public final String appQualitySessionId;
    public final String buildVersion;
    public final String displayVersion;
    public final String firebaseAuthenticationToken;
    public final String firebaseInstallationId;
    public final String gmpAppId;
    public final String installationUuid;
    public final NdkPayload ndkPayload;
    public final int platform;
    public final String sdkVersion;
    public final Session session;

    /**
     * Stores each argument as given, with no checks. sdkVersion, gmpAppId, installationUuid,
     * buildVersion and displayVersion must not be null, because equals and hashCode call methods
     * on them directly and would throw NullPointerException.
     */
    public CrashlyticsReportData(String sdkVersion2, String gmpAppId2, int platform2, String installationUuid2, String firebaseInstallationId2, String firebaseAuthenticationToken2, String appQualitySessionId2, String buildVersion2, String displayVersion2, Session session2, NdkPayload ndkPayload2, AppExitInfo appExitInfo2) {
        this.sdkVersion = sdkVersion2;
        this.gmpAppId = gmpAppId2;
        this.platform = platform2;
        this.installationUuid = installationUuid2;
        this.firebaseInstallationId = firebaseInstallationId2;
        this.firebaseAuthenticationToken = firebaseAuthenticationToken2;
        this.appQualitySessionId = appQualitySessionId2;
        this.buildVersion = buildVersion2;
        this.displayVersion = displayVersion2;
        this.session = session2;
        this.ndkPayload = ndkPayload2;
        this.appExitInfo = appExitInfo2;
    }

    @Override
    public final AppExitInfo getAppExitInfo() {
        return this.appExitInfo;
    }

    @Override
    public final String getAppQualitySessionId() {
        return this.appQualitySessionId;
    }

    @Override
    public final String getBuildVersion() {
        return this.buildVersion;
    }

    @Override
    public final String getDisplayVersion() {
        return this.displayVersion;
    }

    @Override
    public final String getFirebaseAuthenticationToken() {
        return this.firebaseAuthenticationToken;
    }

    /**
     * Accepts any CrashlyticsReport, not only this class, and reads the other side through its
     * getters, so another implementation with the same values compares equal. Fields are compared
     * in constructor order, and the first mismatch falls through to false.
     */
    @Override
    public final boolean equals(Object obj) {
        String str;
        if (obj != this) {
            if (obj instanceof CrashlyticsReport) {
                CrashlyticsReport crashlyticsReport = (CrashlyticsReport) obj;
                // Required fields are compared with equals directly. Each nullable field matches
                // when both sides are null, or when this side's value equals the other's.
                if (this.sdkVersion.equals(crashlyticsReport.getSdkVersion()) && this.gmpAppId.equals(crashlyticsReport.getGmpAppId()) && this.platform == crashlyticsReport.getPlatform() && this.installationUuid.equals(crashlyticsReport.getInstallationUuid()) && ((str = this.firebaseInstallationId) == null ? crashlyticsReport.getFirebaseInstallationId() == null : str.equals(crashlyticsReport.getFirebaseInstallationId()))) {
                    String str2 = this.firebaseAuthenticationToken;
                    if (str2 == null ? crashlyticsReport.getFirebaseAuthenticationToken() == null : str2.equals(crashlyticsReport.getFirebaseAuthenticationToken())) {
                        String str3 = this.appQualitySessionId;
                        if ((str3 == null ? crashlyticsReport.getAppQualitySessionId() == null : str3.equals(crashlyticsReport.getAppQualitySessionId())) && this.buildVersion.equals(crashlyticsReport.getBuildVersion()) && this.displayVersion.equals(crashlyticsReport.getDisplayVersion())) {
                            Session session2 = this.session;
                            if (session2 == null ? crashlyticsReport.getSession() == null : session2.equals(crashlyticsReport.getSession())) {
                                NdkPayload ndkPayload2 = this.ndkPayload;
                                if (ndkPayload2 == null ? crashlyticsReport.getNdkPayload() == null : ndkPayload2.equals(crashlyticsReport.getNdkPayload())) {
                                    AppExitInfo appExitInfo2 = this.appExitInfo;
                                    AppExitInfo otherAppExitInfo = crashlyticsReport.getAppExitInfo();
                                    // Last check: if both exit infos are null the reports are
                                    // equal. If only this one is null, control falls through to
                                    // the false at the end.
                                    if (appExitInfo2 == null) {
                                        if (otherAppExitInfo == null) {
                                            return true;
                                        }
                                    } else if (appExitInfo2.equals(otherAppExitInfo)) {
                                        return true;
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached when any field pair differs.
                return false;
            }
            // Reached for a null argument or for anything that is not a CrashlyticsReport.
            return false;
        }
        return true;
    }

    @Override
    public final String getFirebaseInstallationId() {
        return this.firebaseInstallationId;
    }

    @Override
    public final String getGmpAppId() {
        return this.gmpAppId;
    }

    @Override
    public final String getInstallationUuid() {
        return this.installationUuid;
    }

    /**
     * Folds the fields in the same order as equals. Each step XORs the running value with one
     * field's hash and multiplies by 1000003, and int overflow simply wraps. A null optional field
     * contributes 0, so (h ^ 0) * 1000003 becomes h * 1000003. Two instances of this class that
     * are equal under equals read the same fields, so they get the same hash.
     */
    @Override
    public final int hashCode() {
        int i;
        int i2;
        int i3;
        int i4;
        int i5;
        int i8 = 0;
        int hashCode = (((((((((((this.sdkVersion.hashCode() ^ 1000003) * 1000003) ^ this.gmpAppId.hashCode()) * 1000003) ^ this.platform) * 1000003) ^ this.installationUuid.hashCode()) * 1000003) ^ 1000003) ^ 1000003) ^ 1000003) ^ 1000003;
        String str = this.firebaseInstallationId;
        if (str == null) {
            i = 0;
        } else {
            i = str.hashCode();
        }
        int i9 = (hashCode ^ i) * 1000003;
        String str2 = this.firebaseAuthenticationToken;
        if (str2 == null) {
            i2 = 0;
        } else {
            i2 = str2.hashCode();
        }
        int i10 = (i9 ^ i2) * 1000003;
        String str3 = this.appQualitySessionId;
        if (str3 == null) {
            i3 = 0;
        } else {
            i3 = str3.hashCode();
        }
        // buildVersion and displayVersion are required here, so a null in either throws rather
        // than hashing as 0.
        int hashCode2 = (((((i10 ^ i3) * 1000003) ^ this.buildVersion.hashCode()) * 1000003) ^ this.displayVersion.hashCode()) * 1000003;
        Session session2 = this.session;
        if (session2 == null) {
            i4 = 0;
        } else {
            i4 = session2.hashCode();
        }
        int i11 = (hashCode2 ^ i4) * 1000003;
        NdkPayload ndkPayload2 = this.ndkPayload;
        if (ndkPayload2 == null) {
            i5 = 0;
        } else {
            i5 = ndkPayload2.hashCode();
        }
        int i12 = (i11 ^ i5) * 1000003;
        AppExitInfo appExitInfo2 = this.appExitInfo;
        if (appExitInfo2 != null) {
            i8 = appExitInfo2.hashCode();
        }
        return i12 ^ i8;
    }

    @Override
    public final NdkPayload getNdkPayload() {
        return this.ndkPayload;
    }

    @Override
    public final int getPlatform() {
        return this.platform;
    }

    @Override
    public final String getSdkVersion() {
        return this.sdkVersion;
    }

    @Override
    public final Session getSession() {
        return this.session;
    }

    /**
     * Gives a fresh builder preloaded with every current value, so a caller can change some fields
     * and leave this object as it is.
     */
    @Override
    public final CrashlyticsReportBuilder toBuilder() {
        CrashlyticsReportBuilder crashlyticsReportBuilder = new CrashlyticsReportBuilder();
        crashlyticsReportBuilder.sdkVersion = this.sdkVersion;
        crashlyticsReportBuilder.gmpAppId = this.gmpAppId;
        crashlyticsReportBuilder.platform = this.platform;
        crashlyticsReportBuilder.installationUuid = this.installationUuid;
        crashlyticsReportBuilder.firebaseInstallationId = this.firebaseInstallationId;
        crashlyticsReportBuilder.firebaseAuthenticationToken = this.firebaseAuthenticationToken;
        crashlyticsReportBuilder.appQualitySessionId = this.appQualitySessionId;
        crashlyticsReportBuilder.buildVersion = this.buildVersion;
        crashlyticsReportBuilder.displayVersion = this.displayVersion;
        crashlyticsReportBuilder.session = this.session;
        crashlyticsReportBuilder.ndkPayload = this.ndkPayload;
        crashlyticsReportBuilder.appExitInfo = this.appExitInfo;
        crashlyticsReportBuilder.setFlags = 1;
        return crashlyticsReportBuilder;
    }

    /**
     * The text starts with "CrashlyticsReport{" rather than this class's name, and a null field
     * prints as "null".
     */
    @Override
    public final String toString() {
        return "CrashlyticsReport{sdkVersion=" + this.sdkVersion + ", gmpAppId=" + this.gmpAppId + ", platform=" + this.platform + ", installationUuid=" + this.installationUuid + ", firebaseInstallationId=" + this.firebaseInstallationId + ", firebaseAuthenticationToken=" + this.firebaseAuthenticationToken + ", appQualitySessionId=" + this.appQualitySessionId + ", buildVersion=" + this.buildVersion + ", displayVersion=" + this.displayVersion + ", session=" + this.session + ", ndkPayload=" + this.ndkPayload + ", appExitInfo=" + this.appExitInfo + "}";
    }
}
