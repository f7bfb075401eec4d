package com.belretec.messenger.support;

public final class FirebasePerfSdkFlag extends Logger3 {
    public static FirebasePerfSdkFlag instance;

    /**
     * The flag is looked up under this fixed key.
     */
    @Override
    public final String getFlagKey() {
        return "com.google.firebase.perf.SdkEnabled";
    }
}
