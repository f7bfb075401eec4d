/*
 * Identifies a configuration flag by the fixed key string returned from getFlagKey.
 */
package com.belretec.messenger.support;

public final class FirebasePerfSdkFlag extends ConfigurationFlag {
    public static FirebasePerfSdkFlag instance;

    @Override
    public final String getFlagKey() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
