/*
 * Stand-in for AppsFlyer's licence-verification library (com.appsflyer:lvl, not served), which the AppsFlyer SDK calls
 * to ask Google Play's licensing server about the install. A licence server can't be had here: every check refuses.
 */
package com.appsflyer.lvl;

import android.content.Context;

public final class AppsFlyerLVL {
    public interface resultListener {
        void onLvlResult(String signedData, String signature);

        void onLvlFailure(Exception error);
    }

    private AppsFlyerLVL() {
    }

    public static void checkLicense(long nonce, Context context, resultListener listener) {
        listener.onLvlFailure(new IllegalStateException("no licensing server"));
    }
}
