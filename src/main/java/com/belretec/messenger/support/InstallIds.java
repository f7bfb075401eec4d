/*
 * Immutable triple of a required crashlytics install id plus an optional installation id and
 * authentication token, exposed through the StringKeys getters. Equality compares against any
 * StringKeys through those getters, and hashing and toString cover all three fields.
 */
package com.belretec.messenger.support;

public final class InstallIds extends StringKeys {
    public final String crashlyticsInstallId;
    public final String firebaseInstallationId;
    public final String firebaseAuthenticationToken;

    public InstallIds(String crashlyticsInstallId, String firebaseInstallationId, String firebaseAuthenticationToken) {
        // Only the crashlytics install id is checked; the other two may be null, and equals,
        // hashCode and toString handle them as null.
        if (crashlyticsInstallId != null) {
            this.crashlyticsInstallId = crashlyticsInstallId;
            this.firebaseInstallationId = firebaseInstallationId;
            this.firebaseAuthenticationToken = firebaseAuthenticationToken;
            return;
        }
        throw new NullPointerException("Null crashlyticsInstallId");
    }

    /**
     * getKey, getLabel and getDescription return the install id, the token and the installation id
     * respectively; equals relies on this same pairing.
     */
    @Override
    public final String getKey() {
        return this.crashlyticsInstallId;
    }

    @Override
    public final String getLabel() {
        return this.firebaseAuthenticationToken;
    }

    @Override
    public final String getDescription() {
        return this.firebaseInstallationId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof StringKeys)) {
            return false;
        }
        StringKeys other = (StringKeys) obj;
        // No null check is needed here because the constructor guarantees a non-null install id.
        if (!this.crashlyticsInstallId.equals(other.getKey())) {
            return false;
        }
        String installationId = this.firebaseInstallationId;
        // A null installation id matches only a null description from the other side.
        if (installationId == null ? other.getDescription() != null : !installationId.equals(other.getDescription())) {
            return false;
        }
        String token = this.firebaseAuthenticationToken;
        if (token == null ? other.getLabel() != null : !token.equals(other.getLabel())) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Null optional fields contribute 0, so an id with both optionals null hashes to (h ^
        // 1000003) * 1000003 * 1000003 with int overflow, where h is the id's hash.
        int hashCode = (this.crashlyticsInstallId.hashCode() ^ 1000003) * 1000003;
        String installationId = this.firebaseInstallationId;
        int hashCode2 = (hashCode ^ (installationId == null ? 0 : installationId.hashCode())) * 1000003;
        String token = this.firebaseAuthenticationToken;
        return hashCode2 ^ (token != null ? token.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("InstallIds{crashlyticsInstallId=");
        builder.append(this.crashlyticsInstallId);
        builder.append(", firebaseInstallationId=");
        builder.append(this.firebaseInstallationId);
        builder.append(", firebaseAuthenticationToken=");
        // The token goes into the text as is, and a null token appears as the word null.
        return builder.append(this.firebaseAuthenticationToken).append("}").toString();
    }
}
